/*
 * Feeds a list of followed users held in GuanZhuMoreActivity's items field, drawing each entry
 * either as a user cell or as an empty-state row. The adapter keeps no copy of the data: every
 * count and lookup reads guanZhuMoreActivity.items directly, so the activity must call
 * notifyDataSetChanged after changing that list. Tapping an avatar opens UserDetailActivity with
 * the user's id, nickname, sex and head image passed as string extras.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class GuanZhuUsersAdapter extends BaseAdapter {
	final GuanZhuMoreActivity guanZhuMoreActivity;

	/**
	 * Avatar side length in pixels, computed once when the adapter is built: screen width minus
	 * 100dp, split four ways. For example, a 1080px-wide screen where 100dp is 300px gives (1080 -
	 * 300) / 4 = 195px.
	 */
	private int columnWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(100)) / 4;

	GuanZhuUsersAdapter(GuanZhuMoreActivity guanZhuMoreActivity) {
		this.guanZhuMoreActivity = guanZhuMoreActivity;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty rather than failing.
		if (guanZhuMoreActivity.items == null) {
			return 0;
		}
		return guanZhuMoreActivity.items.size();
	}

	private GuanZhuUserItem getEntry(int position) {
		return guanZhuMoreActivity.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The entry's own type field picks the layout, so it must be 0 or 1, because
		// getViewTypeCount reports 2 and ListView needs view types below that count.
		return getEntry(position).type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// View type 0 is a user cell, any other type is the empty placeholder
		if (getItemViewType(position) != 0) {
			NoDataHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_data, null);
				holder = new NoDataHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (NoDataHolder) convertView.getTag();
			}
			holder.tv_no_data.setText(guanZhuMoreActivity.getResources().getString(R.string.str_no_guanzhu_user));
		} else {
			GuanZhuUserHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanzhu_user, null);
				holder = new GuanZhuUserHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (GuanZhuUserHolder) convertView.getTag();
			}
			// Type 0 entries must carry a GuanZhuUsersRecord.Result; any other payload fails this
			// cast.
			GuanZhuUsersRecord.Result user = (GuanZhuUsersRecord.Result) getEntry(position).data;
			// The avatar is forced square at columnWidth; the cast needs iv_head to sit directly
			// inside a FrameLayout in the row layout.
			android.widget.FrameLayout.LayoutParams bannerParam = (android.widget.FrameLayout.LayoutParams) holder.iv_head
					.getLayoutParams();
			bannerParam.height = columnWidth;
			bannerParam.width = columnWidth;
			holder.iv_head.setLayoutParams(bannerParam);

			// Sex 1 gets the male badge; every other value gets the female one.
			holder.iv_state.setBackgroundResource((user.sex == 1) ? R.drawable.appstyle_bg_male : R.drawable.appstyle_bg_female);
			if (!TextUtils.isEmpty(user.headImg)) {
				ImageLoader.loadDefaultImage(parent.getContext(), user.headImg, holder.iv_head);
			} else {
				holder.iv_head.setImageResource(R.drawable.default_head);
			}
			holder.tv_name.setText(UiUtils.translateIfNeeded(guanZhuMoreActivity, user.nickName));
			holder.iv_head.setOnClickListener(v-> openUserDetail(user, v));
		}
		return convertView;
	}


	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private void openUserDetail(GuanZhuUsersRecord.Result au, View v) {
		ActivityNavigator.startActivityWithEightStrings(guanZhuMoreActivity, UserDetailActivity.class, "userId", au.userId, "name", au.nickName, "sex", au.sex+"",
				"headImg", au.headImg);
	}


}
