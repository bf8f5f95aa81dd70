/*
 * Binds the records in activity.items to detailed rows inflated from item_comic_b, each showing a
 * cover, name, chapter text, author, trimmed description and serial state. Views are cached per
 * row in a CityEmotionViewHolder stored in the view's tag. Labels come from the activity's string
 * resources, and any label needing resources is skipped when getResources returns null. The list
 * is read live from the activity, so a null list gives an empty adapter.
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
 * 同城情感列表adapter
 */
final class CityEmotionListAdapter extends BaseAdapter {
   final CityEmotionListActivity    activity;

   private CityEmotionListAdapter(CityEmotionListActivity activity) {
      this.activity = activity;
   }

   /**
    * The byte argument is ignored; this constructor only delegates to the private one.
    */
   CityEmotionListAdapter(CityEmotionListActivity activity, byte unused) {
      this(activity);
   }

   private LastUpdateCartoonListRecord.Result getRecord(int position) {
      return activity.items.get(position);
   }

   @Override
   public final int getCount() {
      // A null items list is reported as zero rows rather than failing.
      return (activity.items == null ? 0 : activity.items.size());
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
      CityEmotionViewHolder holder;
      // Inflates with a null root on first use; a recycled view carries its holder in the tag.
      if (null == convertView) {
         convertView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.item_comic_b, null);

         holder = new CityEmotionViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (CityEmotionViewHolder) convertView.getTag();
      }

      LastUpdateCartoonListRecord.Result item = getRecord(position);
      // Each field is written only when non-empty, so an empty value clears the view's current
      // text.
      if (!TextUtils.isEmpty(item.name)) {
         holder.tv_name.setText(item.name);
      } else {
         holder.tv_name.setText("");
      }
      if (!TextUtils.isEmpty(item.articleName)
            && activity.getResources() != null) {
         String string = activity.getResources().getString(R.string.collect_page_text);
         holder.tv_num.setText(string + item.articleName);
      } else {
         holder.tv_num.setText("");
      }
      // A URL that is empty or lacks "http" shows the placeholder drawable; any other URL is
      // loaded with the same drawable as placeholder.
      if (TextUtils.isEmpty(item.imgUrl) || !item.imgUrl.contains("http")) {
         holder.iv_cover.setImageResource(R.drawable.ic_img_ir_base);
      } else {
         ImageLoader.loadImageByRoute(parent.getContext(), item.imgUrl,
               R.drawable.ic_img_ir_base, holder.iv_cover);
      }
      // Produces "<author label> : <author>", for example "Author : Li" if the resource reads
      // "Author".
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
      // Only the exact string "2" selects the end label; any other non-empty status, such as "1",
      // shows the serialize label.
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
