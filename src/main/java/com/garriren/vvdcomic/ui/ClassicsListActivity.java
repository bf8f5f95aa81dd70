/*
 * Shows a paged list of cartoon records fetched through RequestManager, with two request paths
 * started from the refresh layout. refresh sets pageIndex back to 1, asks for the first pageSize
 * entries with an empty offset and replaces cartoons. loadMore asks for pageSize entries starting
 * at pageIndex*pageSize and appends them. Both paths drop records that are null or have no id, and
 * treat any reply code other than 1000 like a network failure. Tapping a row opens the info screen
 * for the record at that position in cartoons.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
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
 * 经典列表
 *
 */
public class ClassicsListActivity extends BaseActivity {

	private CartoonListAdapter classicsAdapter;


	private int pageSize = 20;
	/**
	 * pageIndex counts the pages already held. It goes up only after a load-more that kept at
	 * least one record, so a failed or empty page is asked for again on the next load-more.
	 */
	private int pageIndex=1;

	List<LastUpdateCartoonListRecord.Result> cartoons = new ArrayList<>();

	@ViewInject(id = R.id.listview)
	private ListView listview;

	@ViewInject(id = R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setThemeAndContent(ActivityFlags.PRIMARY,R.layout.activity_list);

		setBackText(getResources().getString(R.string.title_activity_back));
		setTitle(getResources().getString(R.string.title_classics));
		centerTitle.setOnClickListener(new BackClickListener(this));

		classicsAdapter = new CartoonListAdapter(this, (byte) 0);
		listview.setAdapter(classicsAdapter);
		refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(this::refresh);
		refreshLayout.setOnLoadMoreListener(this::loadMore);
		listview.setOnItemClickListener(this::onItemClick);
		refreshLayout.autoRefresh(200,100);
	}

	/**
	 * Removes entries in place through the iterator and returns the same list object, so the
	 * caller gets the response's own list back, possibly shorter.
	 */
	private static List<LastUpdateCartoonListRecord.Result> filterCartoons(List<LastUpdateCartoonListRecord.Result> cartoons){

		for(Iterator<LastUpdateCartoonListRecord.Result> it = cartoons.iterator(); it.hasNext();){

			LastUpdateCartoonListRecord.Result cartoon = it.next();

			if(cartoon == null || TextUtils.isEmpty(cartoon.id)){

				it.remove();
			}
		}
		return cartoons;
	}

	private void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		if(cartoons != null&&cartoons.size()>0){

			// Looks up the record only by the clicked position, so cartoons must stay in the same
			// order as the rows the adapter shows.
			LastUpdateCartoonListRecord.Result cartoon = cartoons.get(position);

			if(cartoon != null){

				ActivityNavigator.startCartoonInfoActivity(ClassicsListActivity.this,cartoon);
			}

		}

	}


	private void loadMore(RefreshLayout refreshlayout) {

		// The offset is pageIndex*pageSize. Right after a refresh pageIndex is 1, so the first
		// load-more asks for 20 entries from "20" and the next one from "40".
		RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(false,
				HotOrNewCartoonListRecord.Input.buildInput(pageSize+"",pageIndex*pageSize+"","7"),
				this::onLoadMoreSuccess,this::onLoadMoreFailed));

	}

	private void onLoadMoreFailed(VolleyError volleyError) {
		refreshLayout.finishLoadMore();
		LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
	}

	private void onLoadMoreSuccess(HotOrNewCartoonListRecord data) {

		if(data == null|| 1000 != data.code){

			refreshLayout.finishLoadMore();
			LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
			return;
		}

		if(data.result==null||data.result.size()<=0){

			refreshLayout.finishLoadMoreWithNoMoreData();
			LogUtil.info(this.getResources().getString(R.string.toast_error_no_more_cartoons));
			return;
		}

		int receivedCount = data.result.size();
		List<LastUpdateCartoonListRecord.Result> validList = filterCartoons(data.result);
		if(validList.size() > 0){

			cartoons.addAll(validList);
			pageIndex++;
			classicsAdapter.notifyDataSetChanged();
			// The count is taken before filtering, so a full page of 20 with 3 dropped records
			// still counts as a full page and only a genuinely short page takes the
			// finishLoadMoreWithNoMoreData() branch.
			if(receivedCount<pageSize){
				refreshLayout.finishLoadMoreWithNoMoreData();
			}else{

				refreshLayout.finishLoadMore();
			}
		}else{

			refreshLayout.finishLoadMoreWithNoMoreData();
		}
	}

	private void refresh(RefreshLayout refreshlayout) {

		// pageIndex is reset before sending, so any load-more that runs afterwards starts again
		// from the first-page offset.
		refreshLayout.setNoMoreData(false);
		pageIndex=1;
		RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(false,
				HotOrNewCartoonListRecord.Input.buildInput(pageSize+"","","7"),
				this::onRefreshSuccess,this::onRefreshFailed));

	}

	private void onRefreshFailed(VolleyError volleyError) {

		refreshLayout.finishRefresh();
		if(ClassicsListActivity.this.getResources()!=null)
			LogUtil.showToast(ClassicsListActivity.this.getResources().getString(R.string.toast_error_network_link));
	}

	private void onRefreshSuccess(HotOrNewCartoonListRecord data) {

		refreshLayout.finishRefresh();
		if(data == null|| 1000 != data.code){

			if(ClassicsListActivity.this.getResources()!=null)
				LogUtil.showToast(ClassicsListActivity.this.getResources().getString(R.string.toast_error_network_link));
			return;
		}

		if(data.result==null||data.result.size()<=0){
			if(ClassicsListActivity.this.getResources()!=null)
				LogUtil.info(ClassicsListActivity.this.getResources().getString(R.string.toast_error_no_more_cartoons));
			return;
		}

		List<LastUpdateCartoonListRecord.Result> validList = filterCartoons(data.result);
		if(validList.size() > 0){

			// This replaces the list instead of clearing it, so cartoons now refers to the
			// filtered response list. An error reply or an empty reply leaves the old entries in
			// place.
			cartoons = validList;
			classicsAdapter.notifyDataSetChanged();
		}
	}

}
