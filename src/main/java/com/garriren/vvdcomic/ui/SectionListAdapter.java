/*
 * Lists the numbers in the static FreshActivity.indexes as section rows labeled with a number plus
 * the day string. Each number's parity picks the row type: even numbers use
 * fresh_list_section_even and are reported as pinnable through isItemViewTypePinned. Odd numbers
 * use fresh_list_section_odd. Holders are built by hand with findViewById and cached in the view
 * tag.
 */
package com.garriren.vvdcomic.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.wedjet.PinnedSectionAdapter;

final class SectionListAdapter extends BaseAdapter
      implements PinnedSectionAdapter {
   final FreshActivity activity;

   private SectionListAdapter(FreshActivity activity) {
      this.activity = activity;
   }

   /**
    * The byte argument is ignored; this constructor only delegates to the private one.
    */
   SectionListAdapter(FreshActivity activity, byte unused) {
      this(activity);
   }

   private static Integer getItemNumber(int position) {
      // Reads the static list shared across the class, not a per-activity list, so every instance
      // sees the same numbers.
      return FreshActivity.indexes.get(position);
   }

   @Override
   public final boolean isItemViewTypePinned(int viewType) {
      // Only type 0, the even-numbered rows, are reported as pinned sections.
      return viewType == 0;
   }

   @Override
   public final int getCount() {
      return FreshActivity.indexes.size();
   }

   @Override
   public final Object getItem(int i) {
      return getItemNumber(i);
   }

   @Override
   public final long getItemId(int i) {
      // Unlike the other adapters here, the id is the position itself.
      return i;
   }

   @Override
   public final int getItemViewType(int position) {
      final Integer number = getItemNumber(position);
      // The type is the number's parity: 4 gives 0 (even layout) and 7 gives 1 (odd layout).
      return number % 2;
   }

   @Override
   public final View getView(int position, View convertView,
         ViewGroup parent) {
      final int type = getItemViewType(position);
      final LayoutInflater inflater = LayoutInflater
            .from(parent.getContext());
      switch (type) {
         case 0 :
            final FreshEvenViewHolder evenHolder;
            // The holder is created with the activity, and its textView is looked up right after
            // inflation and before the holder is cached in the tag.
            if (convertView == null) {
               convertView = inflater.inflate(R.layout.fresh_list_section_even,
                     null);
               evenHolder = new FreshEvenViewHolder(activity, (byte) 0);
               evenHolder.textView = (TextView) convertView
                     .findViewById(R.id.text);
               convertView.setTag(evenHolder);
            } else {
               evenHolder = (FreshEvenViewHolder) convertView.getTag();
            }
            // Integer plus String concatenates, so 3 with a day string of "days" shows "3days".
            evenHolder.textView.setText(getItemNumber(position)
                  + activity.getResources().getString(R.string.day));
            break;
         case 1 :
            final FreshOddViewHolder oddHolder;
            // Same pattern as the even branch, with the odd layout and holder.
            if (convertView == null) {
               convertView = inflater.inflate(R.layout.fresh_list_section_odd,
                     null);
               oddHolder = new FreshOddViewHolder(activity, (byte) 0);
               oddHolder.textView = (TextView) convertView
                     .findViewById(R.id.text);
               convertView.setTag(oddHolder);
            } else {
               oddHolder = (FreshOddViewHolder) convertView.getTag();
            }
            oddHolder.textView.setText(getItemNumber(position)
                  + activity.getResources().getString(R.string.day));
            break;
      }

      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 2;
   }
}
