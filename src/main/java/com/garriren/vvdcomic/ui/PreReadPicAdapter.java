/*
 * Binds the pre-read list for CartoonReadPreActivity with one row per entry in its picItems, read
 * live on each call. Each row follows the same steps as the reader adapter: show a placeholder,
 * clear the holder's previous Glide request and load a fresh bitmap into a PreReadPicTarget.
 * Unlike the reader adapter, the URL is loaded as stored with no route substitution, the article
 * name is shown untranslated and no load timing is recorded.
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
import com.garriren.vvdcomic.util.UiUtils;

final class PreReadPicAdapter extends BaseAdapter {

  final CartoonReadPreActivity activity;

  PreReadPicAdapter(CartoonReadPreActivity activity) {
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
    PreReadPicViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cartoon_read_pic_item, null);
      holder = new PreReadPicViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (PreReadPicViewHolder) view.getTag();
    }
    CartoonPicItem picItem = getPicItem(position);
    // Placeholder first, so a recycled row does not show an older picture while the new one loads.
    holder.iv_cartoon.setImageResource(R.drawable.icon_loading);
    // Clearing the earlier request keeps a late bitmap for an older position from landing in this
    // reused row.
    if (holder.target != null) {
      Glide.clear(holder.target);
    }
    PreReadPicTarget target = new PreReadPicTarget(this, holder);
    holder.target = target;
    Glide.with(activity).load(picItem.currentPicUrl).asBitmap().into(target);
    holder.tv_title.setText(picItem.articleName);
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) holder.tv_title.getLayoutParams();
    // The top row shows its title only when it is picture 1 of its chapter, with no top margin.
    if (position == 0) {
      holder.tv_title.setVisibility(picItem.picIndex == 1 ? View.VISIBLE : View.GONE);
      layoutParams.topMargin = 0;
    } else {
      // 章节名不重复，才显示
      String currentName = activity.picItems.get(position).articleName;
      String lastName = activity.picItems.get(position - 1).articleName;
      holder.tv_title.setVisibility(!currentName.equals(lastName) ? View.VISIBLE : View.GONE);
      // A new chapter gets a 5 dp gap above its title, and a repeated chapter gets none.
      layoutParams.topMargin = currentName.equals(lastName) ? 0 : UiUtils.dpToPx(5);
    }
    holder.tv_title.setLayoutParams(layoutParams);
    return view;
  }
}
