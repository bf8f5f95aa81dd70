/*
 * Shows the users the current user follows, paged by a cursor. Each request asks for
 * PAGE_ITEM_COUNT users after the cursor, and the cursor then becomes the attentionId of the last
 * valid user received. Refresh clears the cursor and replaces items; load-more appends to them.
 * When a refresh yields nothing usable, or unfollowing removes the last row, items is reduced to a
 * single CareItem of kind 1 with no user. toggleCare sends a follow or unfollow request; on
 * success it updates the cached care ids and removes the row at the given position.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CareRecord;
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CaresActivity extends BaseActivity {

	@ViewInject(id = R.id.listview)
	private ListView listview;
	private CareAdapter adapter;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	/**
	 * An empty string asks for the first page. A non-empty value is the attentionId of the last
	 * user shown.
	 */
	private String cursor;
	List<CareItem> items = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeAndContent(ActivityFlags.TITLE_ONLY, R.layout.activity_cares);
		setTitle(getResources().getString(R.string.user_care));
		refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(this::onRefresh);
		refreshLayout.setOnLoadMoreListener(this::onLoadMore);
		adapter = new CareAdapter(CaresActivity.this);
		listview.setAdapter(adapter);
		refreshLayout.autoRefresh(200,100);
	}

	private void onRefresh(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout RefreshLayout) {
		// Re-enables load-more after an earlier page finished with no more data.
		RefreshLayout.resetNoMoreData();
		cursor = "";
		RequestManager.request(new ApiRequest<GuanZhuUsersRecord>(
				false,
				GuanZhuUsersRecord.Input.buildInput(String.valueOf(PAGE_ITEM_COUNT), cursor),
				record -> onRefreshSuccess(record),
				error -> onRefreshError(error)
		));
	}

	private void onRefreshError(VolleyError error) {
		refreshLayout.finishRefresh();
		LogUtil.info(getResources().getString(R.string.volley_requset_fail));
		// A failed refresh replaces the list with the single kind-1 entry instead of keeping stale
		// rows.
		initViews();
	}

	private void onRefreshSuccess(GuanZhuUsersRecord record) {
		refreshLayout.finishRefresh();
		if (null == record) {
			LogUtil.info(getResources().getString(R.string.volley_requset_fail));
			initViews();
			return;
		}
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<GuanZhuUsersRecord.Result> careUsers = filterValidUsers(record.result);
				if (null != careUsers && careUsers.size() > 0) {
					// Taken after filtering, so the next page starts after the last user actually
					// shown.
					cursor = careUsers.get(careUsers.size() - 1).attentionId;
					items.clear();
					for (GuanZhuUsersRecord.Result careUser : careUsers) {
						items.add(new CareItem(0, careUser));
					}
					adapter.notifyDataSetChanged();
				} else {
					initViews();
				}
			} else {
				LogUtil.info(getResources().getString(R.string.string_no_data));
				initViews();
			}
		} else {
			LogUtil.info(getResources().getString(R.string.volley_requset_fail));
			initViews();
		}
	}

	private void onLoadMore(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout RefreshLayout) {
		RequestManager.request(new ApiRequest<GuanZhuUsersRecord>(
				false,
				GuanZhuUsersRecord.Input.buildInput(String.valueOf(PAGE_ITEM_COUNT), cursor),
				record -> onLoadMoreSuccess(record),
				error -> onLoadMoreError(error)
		));
	}

	private void onLoadMoreSuccess(GuanZhuUsersRecord record) {
		if (null == record) {
			LogUtil.info(getResources().getString(R.string.volley_requset_fail));
			// Every failing or empty load-more path ends with no more data. Load-more then stays
			// off until the next refresh calls resetNoMoreData.
			rejectIfDisabled();
			return;
		}
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<GuanZhuUsersRecord.Result> careUsers = filterValidUsers(record.result);
				if (null != careUsers && careUsers.size() > 0) {
					refreshLayout.finishLoadMore();
					// An empty cursor means the last refresh set none, so items holds only the
					// kind-1 entry, which must be cleared before real users are appended.
					if (TextUtils.isEmpty(cursor)) {
						items.clear();
					}
					cursor = careUsers.get(careUsers.size() - 1).attentionId;
					for (GuanZhuUsersRecord.Result careUser : careUsers) {
						items.add(new CareItem(0, careUser));
					}
					adapter.notifyDataSetChanged();
				} else {
					rejectIfDisabled();
				}
			} else {
				LogUtil.info(getResources().getString(R.string.string_no_data));
				rejectIfDisabled();
			}
		} else {
			LogUtil.info(getResources().getString(R.string.volley_requset_fail));
			rejectIfDisabled();
		}
	}

	private void onLoadMoreError(VolleyError error) {
		LogUtil.info(getResources().getString(R.string.volley_requset_fail));
		rejectIfDisabled();
	}

	private void rejectIfDisabled() {
			refreshLayout.finishLoadMoreWithNoMoreData();
	}

	private static final int PAGE_ITEM_COUNT = 20;

	/**
	 * Leaves exactly one entry, of kind 1 with a null user, and redraws the list.
	 */
	private void initViews() {
		items.clear();
		items.add(new CareItem(1, null));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Drops, in place, any null user and any user with an empty userId, attentionId or nickName.
	 * It returns the same list it was given.
	 */
	private static List<GuanZhuUsersRecord.Result> filterValidUsers(List<GuanZhuUsersRecord.Result> users) {
		for (Iterator<GuanZhuUsersRecord.Result> iterator = users.iterator(); iterator.hasNext(); ) {
			GuanZhuUsersRecord.Result user = iterator.next();
			if (null == user
					|| TextUtils.isEmpty(user.userId)
					|| TextUtils.isEmpty(user.attentionId)
					|| TextUtils.isEmpty(user.nickName)) {
				iterator.remove();
			}
		}
		return users;
	}

	/**
	 * position must still index the same row in items when the response arrives, since the success
	 * path removes by that index.
	 */
	void toggleCare(String attentionId, int position) {
		// -1 when the user is already cared for, otherwise 1
		int follow = UserSessionHelper.isCaredCartoon(attentionId) ? -1 : 1;
		RequestManager.request(new ApiRequest<CareRecord>(
				false,
				CareRecord.Input.buildInput(attentionId, follow),
				record -> onUnfollowResult(follow, attentionId, position, record),
				error -> onFollowError(error)
		));
	}

	private void onUnfollowResult(int follow, String attentionId, int position, CareRecord record) {
		if (null == record) {
			LogUtil.showToast(getResources().getString(R.string.care_failure));
			return;
		}
		if (1000 == record.code) {
			LogUtil.showToast(getResources().getString(R.string.cancel_user_success));
			// Passes true only when follow was 1, so the cached care ids are updated in the
			// direction of the request just sent.
			UserSessionHelper.updateCareIds(1 == follow, attentionId);
			items.remove(position);
			// Removing the last row shows the kind-1 entry instead of an empty list.
			if (0 == items.size()) {
				initViews();
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			LogUtil.showToast(getResources().getString(R.string.care_failure));
		}
	}

	private void onFollowError(VolleyError error) {
		LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
	}
}
