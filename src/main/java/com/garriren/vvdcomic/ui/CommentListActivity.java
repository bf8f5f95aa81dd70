/*
 * Lists the comments for one cartoon, paged by a comment id cursor. The floating button opens
 * CommentActivity with the same "cartoonId" extra. refresh requests the first pageSize comments
 * with an empty lastId, while loadMore requests the pageSize comments older than lastId and appends
 * them. Both paths keep only non-null comments that have text, and lastId is the commentId of the
 * last comment kept.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 评论列表
 *
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener{

	private CommentListAdapter commentAdapter;

	private String cartoonId;

	private int pageSize = 20;
	/**
	 * The commentId of the last comment shown; the server sends the comments below it. An empty
	 * value asks for the first page.
	 */
	private String lastId = "";

	List<CommentListRecord.Result> comments = new ArrayList<>();

	@ViewInject(id = R.id.fab,needClick = true)
	private FloatingActionButton fab;

	@ViewInject(id = R.id.listview)
	private ListView listview;

	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setThemeAndContent(ActivityFlags.SECONDARY,R.layout.activity_comment_list);
		setTitle(getResources().getString(R.string.title_activity_comment_list));
		cartoonId = this.getIntent().getStringExtra("cartoonId");

		commentAdapter = new CommentListAdapter(this, (byte) 0);
		listview.setDivider(null);
		listview.setAdapter(commentAdapter);
		refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(this::refresh);
		refreshLayout.setOnLoadMoreListener(this::loadMore);
		refreshLayout.autoRefresh(200,100);
	}

	/**
	 * Edits the list in place and returns it, so the result is the response's own list without the
	 * null entries and the entries whose text is empty.
	 */
	private static List<CommentListRecord.Result> filterComments(List<CommentListRecord.Result> comments){

		for(Iterator<CommentListRecord.Result> it = comments.iterator(); it.hasNext();){

			CommentListRecord.Result comment = it.next();

			if(comment == null || TextUtils.isEmpty(comment.commentContent)){

				it.remove();
			}
		}
		return comments;
	}

	/** 打开评论作者的用户详情页 */
	static void startUserDetail(CommentListActivity activity, CommentListRecord.Result comment) {
		Intent intent = new Intent(activity, UserDetailActivity.class);
		intent.putExtra("userId", comment.userId);
		intent.putExtra("name", comment.nickName);
		intent.putExtra("sex", comment.sex + "");
		intent.putExtra("headImg", comment.headImg);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
	}

	private void loadMore(RefreshLayout refreshlayout) {
		RequestManager.request(new ApiRequest<CommentListRecord>(false,
				CommentListRecord.Input.buildInput(pageSize+"",lastId,cartoonId),
				this::onLoadMoreSuccess,this::onLoadMoreFailed));
	}

	private void onLoadMoreFailed(VolleyError volleyError) {
		LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
		refreshLayout.finishLoadMore();
	}

	private void onLoadMoreSuccess(CommentListRecord data) {

		if(data==null|| 1000 != data.code){
			LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
			refreshLayout.finishLoadMore();
			return;
		}

		// A reply with a missing or empty list shows no toast on this path and only calls
		// finishLoadMoreWithNoMoreData().
		if(data.list!=null&&data.list.size()>0){

			int rowCount = data.list.size();
			List<CommentListRecord.Result> validList =filterComments(data.list);
			comments.addAll(validList);
			if(validList.size()>0){
				lastId = validList.get(validList.size()-1).commentId;
			}
			commentAdapter.notifyDataSetChanged();
			// The row count from the server picks the branch. If 20 come back and 1 is blank,
			// 20 is not below pageSize and finishLoadMore() is called.
			if(rowCount<pageSize){
				refreshLayout.finishLoadMoreWithNoMoreData();
			}else{

				refreshLayout.finishLoadMore();
			}
		}else{

			refreshLayout.finishLoadMoreWithNoMoreData();
		}

	}

	private void refresh(RefreshLayout refreshlayout) {

		refreshLayout.setNoMoreData(false);
		// lastId is assigned in onRefreshSuccess once the first page arrives.
		RequestManager.request(new ApiRequest<CommentListRecord>(false,
				CommentListRecord.Input.buildInput(pageSize+"","",cartoonId),
				this::onRefreshSuccess,this::onRefreshFailed));

	}

	private void onRefreshFailed(VolleyError volleyError) {

		LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
		refreshLayout.finishRefresh();

	}

	private void onRefreshSuccess(CommentListRecord data) {

		refreshLayout.finishRefresh();
		if(data==null|| 1000 != data.code){

			LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
			return;
		}

		if(data.list!=null&&data.list.size()>0){

			// The filtered list replaces comments and lastId restarts from it. An empty reply
			// keeps the old comments and the old lastId.
			comments =filterComments(data.list);
			lastId = comments.size()>0 ? comments.get(comments.size()-1).commentId : "";
			commentAdapter.notifyDataSetChanged();
		}

	}


	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.fab:

				ActivityNavigator.startActivityWithTwoStrings(this,CommentActivity.class,"cartoonId",cartoonId);
				break;
		}

	}
}
