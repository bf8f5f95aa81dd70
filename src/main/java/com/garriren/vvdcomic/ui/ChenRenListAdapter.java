/*
 * Binds the records in activity.results to cells inflated from item_comic_a, sizing each cell so
 * three fit across the screen after 44dp of spacing. The cell width and cover height are computed
 * once when the adapter is built. getView then reapplies them to every new or recycled cell before
 * filling the name, the chapter line and the cover from the record at that position. The list is
 * read live from the activity, so a null list simply yields no cells.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class ChenRenListAdapter extends BaseAdapter {
   final ChenRenListActivity    activity;
   private int                  itemHeight;
   /**
    * Field initializers run before the constructor body, so itemHeight is derived from this value.
    * Example: a 1080px screen where 44dp is 132px (density 3) gives (1080 - 132) / 3 = 316.
    */
   private int                  itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(
         44)) / 3;

   private ChenRenListAdapter(ChenRenListActivity activity) {
      this.activity = activity;

      // Height is the width divided by 0.761, truncated. 316 gives 415.2, stored as 415, so covers
      // are about 1.31 times as tall as they are wide.
      double width = itemWidth;
      double height = width / 0.761d;
      itemHeight = (int) height;
   }

   /**
    * The byte argument is ignored; this constructor only delegates to the private one.
    */
   ChenRenListAdapter(ChenRenListActivity activity, byte unused) {
      this(activity);
   }

   private LastUpdateCartoonListRecord.Result getRecord(int position) {
      return activity.results.get(position);
   }

   @Override
   public final int getCount() {
      // A null list counts as empty, so the grid shows nothing until the activity assigns results.
      return activity.results == null ? 0 : activity.results.size();
   }

   @Override
   public final Object getItem(int position) {
      return getRecord(position);
   }

   @Override
   public final long getItemId(int position) {
      // Every row reports id 0.
      return 0;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ChenRenListViewHolder holder;
      // A new view is inflated with a null root and its holder is cached in the tag; a recycled
      // view reuses that holder instead of looking the views up again.
      if (null == convertView) {
         convertView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.item_comic_a, null);

         holder = new ChenRenListViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ChenRenListViewHolder) convertView.getTag();
      }

      // The cast holds only while ll_root sits inside a FrameLayout in item_comic_a. The width is
      // reapplied on every bind, so recycled cells keep the computed size.
      FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) holder.ll_root
            .getLayoutParams();
      rootParams.width = itemWidth;
      holder.ll_root.setLayoutParams(rootParams);

      LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) holder.iv_cover
            .getLayoutParams();

      itemParams.height = itemHeight;
      holder.iv_cover.setLayoutParams(itemParams);
      LastUpdateCartoonListRecord.Result item = getRecord(position);
      // Each text field is written only when the record value is non-empty; otherwise the view
      // is cleared.
      if (!TextUtils.isEmpty(item.name)) {
         holder.tv_name.setText(
               UiUtils.translateIfNeeded(activity, (item.name)));
      } else {
         holder.tv_name.setText("");
      }
      if (!TextUtils.isEmpty(item.articleName)
            && activity.getResources() != null) {
         String string = activity.getResources()
               .getString(R.string.collect_page_text);
         holder.tv_num
               .setText(string + UiUtils.translateIfNeeded(activity, (item.articleName)));
      } else {
         holder.tv_num.setText("");
      }
      // A cover is fetched only when the URL is non-empty and contains "http" anywhere; in every
      // other case the fixed placeholder drawable is shown.
      if (TextUtils.isEmpty(item.imgUrl) || !item.imgUrl.contains("http")) {
         holder.iv_cover.setImageResource(R.drawable.ic_img_ir_base);
      } else {
         ImageLoader.loadImageByRoute(parent.getContext(), item.imgUrl,
               R.drawable.ic_img_ir_base, holder.iv_cover);
      }

      return convertView;
   }
}
