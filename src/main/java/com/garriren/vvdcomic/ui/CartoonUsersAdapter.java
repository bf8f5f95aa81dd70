/*
 * Binds usersItems from the activity into square avatars sized from the screen width; each entry's
 * state picks the image and badge, and every avatar gets a click listener for its position.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonUsersRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

/**
 * 漫画的用户信息
 */
final class CartoonUsersAdapter extends RecyclerView.Adapter {
  /**
   * Splits the width left after 110 dp into eight; e.g. a 1080 px screen where 110 dp is 330 px
   * gives 750 / 8 = 93 px, the remainder dropped.
   */
  private int itemSize = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(110)) / 8;
  final CartoonInfoAndCatalogActivity activity;

  private CartoonUsersAdapter(CartoonInfoAndCatalogActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument only selects this constructor; its value is not read.
   */
  CartoonUsersAdapter(CartoonInfoAndCatalogActivity activity, byte marker) {
    this(activity);
  }

  @Override
  public final int getItemCount() {
    return this.activity.usersItems == null ? 0 : this.activity.usersItems.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CartoonUserViewHolder userHolder = (CartoonUserViewHolder) holder;
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userHolder.iv_head.getLayoutParams();
    layoutParams.height = this.itemSize;
    layoutParams.width = this.itemSize;
    userHolder.iv_head.setLayoutParams(layoutParams);
    // The payload is cast for every state, so entries with state 0 or other values must also hold
    // a Result or null.
    CartoonUsersRecord.Result result = (CartoonUsersRecord.Result) this.activity.usersItems.get(position).data;
    // Reset on each bind because recycled holders may come from the branch that hides the badge.
    userHolder.iv_state.setVisibility(View.VISIBLE);
    if (this.activity.usersItems.get(position).state == 0) {
      userHolder.iv_state.setBackgroundResource(R.drawable.ic_sex_female);
      userHolder.iv_head.setImageBitmap(UiUtils.loadAssetBitmap(this.activity, "biaoqian.bat"));
    } else if (this.activity.usersItems.get(position).state == 1) {
      // sex 1 shows the male badge; any other value shows the female one.
      userHolder.iv_state.setBackgroundResource(result.sex == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female);
      if (!TextUtils.isEmpty(result.headImg)) {
        ImageLoader.loadDefaultImage(activity, result.headImg, userHolder.iv_head);
      } else {
        userHolder.iv_head.setImageResource(R.drawable.default_head);
      }
    } else {
      userHolder.iv_head.setImageResource(R.drawable.ic_users_more);
      userHolder.iv_state.setVisibility(View.GONE);
    }

    userHolder.iv_head.setOnClickListener(new CartoonUserClickListener(this, position, result));
  }

  @Override
  @SuppressLint({"InflateParams"})
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CartoonUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_user, null));
  }
}
