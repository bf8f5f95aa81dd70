/*
 * Supplies the reading list with one row per picture in the activity's picItems, reading that list
 * on every call so the adapter follows whatever list the activity currently holds. Each row view
 * is reused through a PicViewHolder stored as its tag. Binding a row shows a loading placeholder,
 * clears the row's previous Glide request and starts a new bitmap load into a PicLoadTarget, which
 * later sizes the image. A chapter title appears only on a chapter's first picture, and binding
 * position 0 stamps the activity's loadStartTime, which PicLoadTarget reads.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class CartoonPicAdapter extends BaseAdapter {

  final CartoonReadActivity activity;

  CartoonPicAdapter(CartoonReadActivity activity) {
    this.activity = activity;
  }

  private CartoonPicItem getPicItem(int position) {
    return this.activity.picItems.get(position);
  }

  @Override public int getCount() {
    return activity.picItems.size();
  }

  @Override public Object getItem(int position) {
    return getPicItem(position);
  }

  @Override public long getItemId(int position) {
    // Every row reports id 0, so no stable ids are offered to the list.
    return 0;
  }

  @SuppressLint("InflateParams")
  @Override public View getView(int position, View view, ViewGroup parent) {
    PicViewHolder holder;
    if (view == null) {
      // Inflated with a null parent, so the layout's root params are not resolved against the
      // list.
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cartoon_read_pic_item, null);
      holder = new PicViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (PicViewHolder) view.getTag();
    }
    CartoonPicItem picItem = getPicItem(position);
    // Marks when the first row started loading; PicLoadTarget for position 0 toasts a data error
    // if its bitmap arrives more than 5 seconds later.
    if (position == 0) {
      activity.loadStartTime = System.currentTimeMillis();
    }
    // Set before the new load so a recycled row never keeps showing the previous picture while
    // waiting.
    holder.iv_cartoon.setImageResource(R.drawable.icon_loading);
    // The row's earlier request is cleared, so its late bitmap cannot land in this row.
    if (holder.target != null) {
      Glide.clear(holder.target);
    }
    PicLoadTarget target = new PicLoadTarget(this, position, holder);
    holder.target = target;
    // The URL goes through RouteUtil.replaceDomain with the activity's readMode, so
    // RouteClickListener's refresh of this adapter rebinds rows against the chosen route.
    Glide.with(activity)
        .load(RouteUtil.replaceDomain(picItem.currentPicUrl, activity.readMode))
        .asBitmap()
        .into(target);
    holder.tv_title.setText(UiUtils.translateIfNeeded(activity, picItem.articleName));
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams)holder.tv_title.getLayoutParams();
    // The top row has no previous row to compare with, so its title shows only when it is picture
    // 1 of its chapter.
    if (position == 0) {
      holder.tv_title.setVisibility(picItem.picIndex == 1 ? View.VISIBLE : View.GONE);
      layoutParams.topMargin = 0;
    } else {
      // 章节名不重复，才显示
      String currentName = activity.picItems.get(position).articleName;
      String lastName = activity.picItems.get(position - 1).articleName;
      // Comparison is with the row directly above: rows 4 and 5 both in chapter "A" hide the title
      // on 5 with margin 0, while row 6 in chapter "B" shows it with a 5 dp gap.
      holder.tv_title.setVisibility(!currentName.equals(lastName) ? View.VISIBLE : View.GONE);
      layoutParams.topMargin =
          currentName.equals(lastName) ? 0 : UiUtils.dpToPx(5);
    }
    // The params are handed back so the changed top margin is applied on the next layout.
    holder.tv_title.setLayoutParams(layoutParams);
    return view;
  }
}
