/*
 * Fills cover tiles from the activity's lastUpdateList: the cover loads when its URL contains
 * "http", otherwise default_cover shows, the name goes through translateIfNeeded, and a tap opens
 * that cartoon's info screen with cartoonCode. The adapter keeps no copy, so the activity's list
 * is the single source for count, bind and click.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.CartoonItemViewHolder;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.UiUtils;

/**
 * 漫画适配器
 */
final class UpdateCartoonAdapter
    extends RecyclerView.Adapter {
  final CartoonInfoAndCatalogActivity activity;

  private UpdateCartoonAdapter(CartoonInfoAndCatalogActivity activity) {
    this.activity = activity;
  }

  /**
   * Only the activity is used; the byte marker just selects this constructor.
   */
  UpdateCartoonAdapter(CartoonInfoAndCatalogActivity activity, byte marker) {
    this(activity);
  }

  private void onItemClick(int position, View view) {
    ActivityNavigator.startCartoonInfoActivityWithChapter(this.activity,
        this.activity.lastUpdateList.get(position), this.activity.cartoonCode);
  }

  @Override
  public final int getItemCount() {
    // A null list reports zero items rather than failing.
    return this.activity.lastUpdateList == null ? 0 : this.activity.lastUpdateList.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CartoonItemViewHolder itemHolder = (CartoonItemViewHolder) holder;
    LastUpdateCartoonListRecord.Result result = this.activity.lastUpdateList.get(position);
    // Same fallback as the other cover adapters: a null or non-http URL gets default_cover.
    if ((TextUtils.isEmpty(result.imgUrl)) || (!result.imgUrl.contains("http"))) {
      itemHolder.iv_car.setImageResource(R.drawable.default_cover);
    } else
      ImageLoader.loadRouteImage(activity, result.imgUrl, itemHolder.iv_car, this.activity.cartoonCode);
    // The lambda captures this bind's position; RecyclerView rebinds recycled tiles, replacing the
    // listener each time.
    itemHolder.iv_car.setOnClickListener(view -> onItemClick(position, view));
    itemHolder.tv_name.setText(UiUtils.translateIfNeeded(activity, result.name));
  }

  @Override
  @SuppressLint({"InflateParams"})
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CartoonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_cover, null));
  }
}
