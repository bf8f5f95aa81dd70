/*
 * Binds activity.cartoons to rows inflated from item_comic_b, filling a cover, title, chapter
 * text, author, trimmed description and serial-state line for each record. The view lookups are
 * cached in a ClassicsViewHolder kept in each row's tag. Every label that needs string resources
 * is skipped when getResources returns null. Because the list is read from the activity on each
 * call, changes show only after the adapter is refreshed.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;

/**
 * 漫画列表adapter
 */
final class CartoonListAdapter extends BaseAdapter {
   final ClassicsListActivity activity;

   private CartoonListAdapter(ClassicsListActivity activity) {
      this.activity = activity;
   }

   /**
    * The byte argument is ignored; this constructor only forwards to the private one.
    */
   CartoonListAdapter(ClassicsListActivity activity, byte unused) {
      this(activity);
   }

   private LastUpdateCartoonListRecord.Result getRecord(int position) {
      return activity.cartoons.get(position);
   }

   @Override
   public final int getCount() {
      // Treats a null cartoons list as empty, so the list can be attached before any data arrives.
      return activity.cartoons == null ? 0 : activity.cartoons.size();
   }

   @Override
   public final Object getItem(int position) {
      return getRecord(position);
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ClassicsViewHolder holder;
      // First use inflates item_comic_b with a null root and stores the holder in the tag; later
      // binds read the holder back from a recycled view.
      if (null == convertView) {
         convertView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.item_comic_b, null);

         holder = new ClassicsViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ClassicsViewHolder) convertView.getTag();
      }
      LastUpdateCartoonListRecord.Result item = getRecord(position);
      // Fields are only filled when the record value is non-empty; an empty value clears the
      // existing text.
      if (!TextUtils.isEmpty(item.name)) {
         holder.tv_name.setText(item.name);
      } else {
         holder.tv_name.setText("");
      }
      if (!TextUtils.isEmpty(item.articleName)
            && activity.getResources() != null) {
         String string = activity.getResources()
               .getString(R.string.collect_page_text);
         holder.tv_num.setText(string + item.articleName);
      } else {
         holder.tv_num.setText("");
      }
      // The image is loaded only for a non-empty URL containing "http"; otherwise the placeholder
      // resource is set directly.
      if (TextUtils.isEmpty(item.imgUrl) || !item.imgUrl.contains("http")) {
         holder.iv_cover.setImageResource(R.drawable.ic_img_ir_base);
      } else {
         ImageLoader.loadImageByRoute(parent.getContext(), item.imgUrl,
               R.drawable.ic_img_ir_base, holder.iv_cover);
      }
      // Joins the author label and name with " : ", and only when resources are available.
      if (!TextUtils.isEmpty(item.author) && activity.getResources() != null) {
         holder.tv_author_name
               .setText(activity.getResources().getString(R.string.author) + " : "
                     + item.author);
      } else {
         holder.tv_author_name.setText("");
      }
      if (!TextUtils.isEmpty(item.longDesc)) {
         holder.tv_desc.setText(StringUtils.trim(item.longDesc));
      } else {
         holder.tv_desc.setText("");
      }
      // The status "2" maps to the end label; every other non-empty value falls back to the
      // serialize label.
      if (!TextUtils.isEmpty(item.lzStatus)
            && activity.getResources() != null) {
         String string2 = activity.getResources().getString(R.string.state);
         holder.tv_state
               .setText(string2 + " : " + ("2".equals(item.lzStatus)
                     ? activity.getResources().getString(R.string.end)
                     : activity.getResources().getString(R.string.serialize)));
      } else {
         holder.tv_state.setText("");
      }
      return convertView;
   }
}
