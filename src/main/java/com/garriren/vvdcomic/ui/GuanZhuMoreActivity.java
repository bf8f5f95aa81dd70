/*
 * Shows a four-column grid of user records, paged with a cursor, lastUserId. refresh clears the
 * cursor and requests the first pageSize users, then rebuilds items from the kept records. Error
 * replies, failures and empty replies fall back to the single entry from initViews. loadMore sends
 * the current cursor, appends the kept records and advances the cursor. Records with no userId are
 * removed before either path uses them.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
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

public class GuanZhuMoreActivity extends BaseActivity {

   @ViewInject(id = R.id.listview)
   private GridView listview;
   private GuanZhuUsersAdapter adapter;

	private int pageSize = 20;
	/**
	 * Despite its name, this is set from the attentionId of the last kept record. An empty value
	 * asks for the first page.
	 */
	private String lastUserId = "";
	List<GuanZhuUserItem> items = new ArrayList<>();
	
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setThemeAndContent(ActivityFlags.PRIMARY,R.layout.activity_user_list);

		getIntent();

        refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(this::refresh);
		refreshLayout.setOnLoadMoreListener(this::loadMore);
		listview.setNumColumns(4);
		adapter =new GuanZhuUsersAdapter(this);
		listview.setAdapter(adapter);
		refreshLayout.autoRefresh(200,10);

	}

	/**
	 * Removes null or userId-less entries in place and returns that same list, so the null check
	 * at the call sites always passes.
	 */
	private static List<GuanZhuUsersRecord.Result> filterUsers(List<GuanZhuUsersRecord.Result> comments){

		for(Iterator<GuanZhuUsersRecord.Result> it = comments.iterator(); it.hasNext();){

			GuanZhuUsersRecord.Result comment = it.next();

			if(comment == null || TextUtils.isEmpty(comment.userId)){

				it.remove();
			}
		}
		return comments;
	}
	
	/**
	 * Leaves exactly one item, built with 1 and no record, in place of the records, which are
	 * wrapped with 0.
	 */
	private void initViews() {
		items.clear();
		items.add(new GuanZhuUserItem(1,null));
		adapter.notifyDataSetChanged();
	}

	private void loadMore(RefreshLayout refreshlayout) {

		RequestManager.request(new ApiRequest<GuanZhuUsersRecord>(false,
				GuanZhuUsersRecord.Input.buildInput(pageSize+"",lastUserId),
				this::onLoadMoreSuccess,this::onLoadMoreFailed));

	}

	private void onLoadMoreFailed(VolleyError volleyError) {
		LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
		rejectIfDisabled();
	}

	private void onLoadMoreSuccess(GuanZhuUsersRecord data) {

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
		
		List<GuanZhuUsersRecord.Result> validList = filterUsers(data.result);
		if(validList != null&&validList.size() > 0){

			// finishLoadMore() runs whenever at least one record survives filtering, however short
			// the page. Every other outcome goes through rejectIfDisabled to
			// finishLoadMoreWithNoMoreData().
			refreshLayout.finishLoadMore();

			// The cursor comes from attentionId, not userId, and is read after filtering. For
			// example, if the last record in the reply is dropped, the one before it sets the
			// cursor.
			if(TextUtils.isEmpty(lastUserId)){
				items.clear();
			}
			lastUserId = validList.get(validList.size()-1).attentionId;
			for(GuanZhuUsersRecord.Result item : validList){

				items.add(new GuanZhuUserItem(0,item));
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

	    // resetNoMoreData() acts on the callback's own layout argument, and the cursor is reset
	    // before buildInput reads it.
	    refreshlayout.resetNoMoreData();
		lastUserId = "";
		RequestManager.request(new ApiRequest<GuanZhuUsersRecord>(false,
				GuanZhuUsersRecord.Input.buildInput(pageSize+"",lastUserId),
				this::onRefreshSuccess,this::onRefreshFailed));

	}

	private void onRefreshFailed(VolleyError volleyError) {

		refreshLayout.finishRefresh();
		LogUtil.info(this.getResources().getString(R.string.toast_error_network_link));
		initViews();
	}

	private void onRefreshSuccess(GuanZhuUsersRecord data) {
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

		List<GuanZhuUsersRecord.Result> validList = filterUsers(data.result);
		if(validList != null&&validList.size() > 0){

			lastUserId = validList.get(validList.size()-1).attentionId;
			// Cleared only after filtering has left something, so a reply where every record was
			// filtered out goes to initViews and does not leave the grid empty.
			items.clear();
			for(GuanZhuUsersRecord.Result item : validList){

				items.add(new GuanZhuUserItem(0,item));
			}
			adapter.notifyDataSetChanged();
			
		}else {
			
			initViews();
		}
	}

}
