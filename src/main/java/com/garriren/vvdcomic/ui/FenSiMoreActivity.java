/*
 * Shows a four-column grid of user records, paged with a cursor, lastAttentionId, instead of a
 * numeric offset. refresh clears the cursor and requests the first pageSize users. On success it
 * rebuilds items from the kept records, while a failure or an empty reply replaces the grid with
 * the single entry from initViews. loadMore sends the cursor, appends the kept records and moves
 * the cursor to the last one's attentionId. Records with no userId are dropped first on both
 * paths.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.FenSiUsersRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FenSiMoreActivity extends BaseActivity {

	
	private String userId;
	
   @ViewInject(id = R.id.listview)
   private GridView listview;
   private FenSiUsersAdapter adapter;

	private int pageSize = 20;
	/**
	 * An empty value asks for the first page. Otherwise it holds the attentionId of the last
	 * record added.
	 */
	private String lastAttentionId = "";
	List<FenSiUserItem> items = new ArrayList<>();
	
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setThemeAndContent(ActivityFlags.PRIMARY,R.layout.activity_user_list);

		Intent intent = this.getIntent();
		userId = intent.getStringExtra("id");

        refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(this::refresh);
		refreshLayout.setOnLoadMoreListener(this::loadMore);
		listview.setNumColumns(4);
		adapter = new FenSiUsersAdapter(this);
		listview.setAdapter(adapter);
		refreshLayout.autoRefresh(200,10);

	}

	/**
	 * Removes null or userId-less entries in place and returns the same non-null list, so the
	 * result is never null at the call sites.
	 */
	private static List<FenSiUsersRecord.Result> filterUsers(List<FenSiUsersRecord.Result> comments){

		for(Iterator<FenSiUsersRecord.Result> it = comments.iterator(); it.hasNext();){

			FenSiUsersRecord.Result comment = it.next();

			if(comment == null || TextUtils.isEmpty(comment.userId)){

				it.remove();
			}
		}
		return comments;
	}
	
	/**
	 * Replaces every entry with one item built from 1 and no record, whereas loaded records are
	 * wrapped with 0. Refresh failures, error codes and empty replies all end here.
	 */
	private void initViews() {
		items.clear();
		items.add(new FenSiUserItem(1,null));
		adapter.notifyDataSetChanged();
	}

	private void loadMore(RefreshLayout refreshlayout) {

		RequestManager.request(new ApiRequest<FenSiUsersRecord>(false,
				FenSiUsersRecord.Input.buildInput(pageSize+"",lastAttentionId),
				this::onLoadMoreSuccess,this::onLoadMoreFailed));

	}

	private void onLoadMoreFailed(VolleyError volleyError) {
		LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
		rejectIfDisabled();
	}

	private void onLoadMoreSuccess(FenSiUsersRecord data) {

		if(data==null|| 1000 != data.code){

			LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
			rejectIfDisabled();
			return;
		}
		
		if(data.result==null||data.result.size()<=0){

			LogUtil.info(this.getResources().getString(R.string.toast_error_no_more_cartoons));
			rejectIfDisabled();
			return;
		}
		
		List<FenSiUsersRecord.Result> validList = filterUsers(data.result);
		// finishLoadMore() is called for any page with at least one kept record, even a short one.
		// finishLoadMoreWithNoMoreData() is reached only through rejectIfDisabled, for an error, an
		// empty reply or a page where every record was filtered out.
		if(validList != null&&validList.size() > 0){

			refreshLayout.finishLoadMore();
			if(TextUtils.isEmpty(lastAttentionId)){
				items.clear();
			}

			// The cursor is read after filtering, so a dropped trailing record never becomes the
			// cursor.
			lastAttentionId = validList.get(validList.size()-1).attentionId;
			for(FenSiUsersRecord.Result item : validList){

				items.add(new FenSiUserItem(0,item));
			}
			adapter.notifyDataSetChanged();
			
		}else {
			
			rejectIfDisabled();
		}
	}
	
	private void rejectIfDisabled() {
		refreshLayout.finishLoadMoreWithNoMoreData();
	}
	
	private void refresh(RefreshLayout refreshlayout) {

		// resetNoMoreData() is called on the layout passed to this callback, not on the
		// refreshLayout field.
		refreshlayout.resetNoMoreData();
		// The cursor is cleared before the request is built, so buildInput gets the empty
		// first-page cursor.
		lastAttentionId = "";
		RequestManager.request(new ApiRequest<FenSiUsersRecord>(false,
				FenSiUsersRecord.Input.buildInput(pageSize+"",lastAttentionId),
				this::onRefreshSuccess,this::onRefreshFailed));

	}

	private void onRefreshFailed(VolleyError volleyError) {

		refreshLayout.finishRefresh();
		LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
		initViews();

	}

	private void onRefreshSuccess(FenSiUsersRecord data) {
        refreshLayout.finishRefresh();
		if(data==null|| 1000 != data.code){
			LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
			initViews();
			return;
		}

		if(data.result==null||data.result.size()<=0){

			initViews();
			return;
		}

		List<FenSiUsersRecord.Result> validList = filterUsers(data.result);
		if(validList != null&&validList.size() > 0){

			lastAttentionId = validList.get(validList.size()-1).attentionId;
			// items is cleared only once kept records exist, so a page that was filtered down to
			// nothing goes to initViews and does not leave an empty grid.
			items.clear();
			for(FenSiUsersRecord.Result item : validList){

				items.add(new FenSiUserItem(0,item));
			}
			adapter.notifyDataSetChanged();
			
		}else {
			
			initViews();
		}
	}

}
