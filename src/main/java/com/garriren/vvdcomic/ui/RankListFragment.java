/*
 * Shows a ranked cartoon list for the type read from the "tag" argument. The first three results
 * go to a RankHeaderView above the ListView, and the rest feed RankFragmentAdapter through the
 * shared records field. requestData drives both the first load and pull-to-refresh, replacing the
 * list, while loadMore appends the next page. Both requests ask for "10" items with the current
 * offset and type, and a response counts only when its code is 1000.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.RankHeaderView;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RankListFragment extends BaseFragment2 {
	private RankFragmentAdapter adapter;
	private RankHeaderView headerView;
	@ViewInject(id = R.id.listview)
	private ListView listview;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	/**
	 * Shared with RankFragmentAdapter, which reads it on every getCount and getView. A refresh
	 * replaces this list object, and a load-more adds to it.
	 */
	List<LastUpdateCartoonListRecord.Result> records = new ArrayList<>();
	/**
	 * Ranking type sent with each request. It stays -1 when the fragment has no arguments.
	 */
	private int type = -1;
	/**
	 * Paging offset sent with each request. It is reset to 0 on refresh and increased after each
	 * successful load.
	 */
	private int offset = 0;

	/**
	 * Removes null entries and entries with an empty id from the given list in place, then returns
	 * that same list.
	 */
	static List<LastUpdateCartoonListRecord.Result> filterValidRecords(List<LastUpdateCartoonListRecord.Result> list) {
		Iterator<LastUpdateCartoonListRecord.Result> iter = list.iterator();
		while(iter.hasNext()) {
			LastUpdateCartoonListRecord.Result result = iter.next();
			if(result == null || TextUtils.isEmpty(result.id)) {
				iter.remove();
			}
		}

		return list;
	}

	/**
	 * ListView counts the header as position 0, so list position n maps to records index n-1. Taps
	 * on the header are ignored.
	 */
	private void handleItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the header view
		if(position > 0 && this.records != null && this.records.size() > 0) {
			LastUpdateCartoonListRecord.Result result = this.records.get(position - 1);
			if(result != null) {
				ActivityNavigator.startCartoonInfoActivity(this.getActivity(), result);
			}
		}

	}

	private void onLoadMoreError(VolleyError error) {
		this.refreshLayout.finishLoadMore();
	}

	/**
	 * Appends the filtered rows and notifies the adapter. A page under 10 rows sent, an empty
	 * page, and a page of only id-less rows all end the same way, which differs from a full page.
	 * A missing response or a code other than 1000 also shows a toast.
	 */
	private void onLoadMoreSuccess(HotOrNewCartoonListRecord response) {
		if(response != null && 1000 == response.code) {
			if(response.result != null && response.result.size() > 0) {
				int received = response.result.size();
				List<LastUpdateCartoonListRecord.Result> valid = filterValidRecords(response.result);
				if(valid.size() > 0) {
					this.records.addAll(valid);
					this.offset += received;
					this.adapter.notifyDataSetChanged();
					if(received < 10) {
						this.refreshLayout.finishLoadMoreWithNoMoreData();
					} else {
						this.refreshLayout.finishLoadMore();
					}
				} else {
					this.refreshLayout.finishLoadMoreWithNoMoreData();
				}
			} else {
				this.refreshLayout.finishLoadMoreWithNoMoreData();
			}

		} else {
			this.refreshLayout.finishLoadMore();
			if(this.getActivity() != null) {
				LogUtil.showToast(this.getResources().getString(R.string.fangwenshibai));
			}
		}
	}

	private void loadMore(RefreshLayout layout) {
		RankListFragment self = this;
		RequestManager.request(new ApiRequest<>(false, HotOrNewCartoonListRecord.Input.buildInput("10", this.offset + "", this.type + ""), (record) -> {
			self.onLoadMoreSuccess(record);
		}, (error) -> {
			self.onLoadMoreError(error);
		}));
	}

	private void onRefreshError(VolleyError error) {
		this.refreshLayout.finishRefresh();
	}

	/**
	 * The layout's refresh state is ended first, whatever the response. If no row survives
	 * filtering, the old list and header stay as they are.
	 */
	private void onRefreshSuccess(HotOrNewCartoonListRecord response) {
		this.refreshLayout.finishRefresh();
		if(response != null && 1000 == response.code) {
			if(response.result != null && response.result.size() > 0) {
				int received = response.result.size();
				List<LastUpdateCartoonListRecord.Result> valid = filterValidRecords(response.result);
				if(valid.size() > 0) {
					this.records = valid;
					// Offset grows by the rows sent, counted before the header rows are taken out,
					// so it includes them.
					this.offset += received;
					// the top three entries go to the header
					LastUpdateCartoonListRecord.Result first = this.records.remove(0);
					// With fewer than three valid rows the missing header slots are null. For
					// example, five valid rows leave two list rows, ranked 4 and 5.
					LastUpdateCartoonListRecord.Result second = this.records.size() > 0?this.records.remove(0):null;
					LastUpdateCartoonListRecord.Result third = this.records.size() > 0?this.records.remove(0):null;
					this.headerView.bind(this.getActivity(), first, second, third);
					this.adapter.notifyDataSetChanged();
				}

			}
		} else if(this.getActivity() != null) {
			LogUtil.showToast(this.getResources().getString(R.string.fangwenshibai));
		}
	}

	/**
	 * Resets the offset before reloading so the refresh fetches from the start.
	 */
	private void refresh(RefreshLayout layout) {
		this.refreshLayout.setNoMoreData(false);
		this.offset = 0;
		this.requestData();
	}

	private void requestData() {
		RankListFragment self = this;
		RequestManager.request(new ApiRequest<>(false, HotOrNewCartoonListRecord.Input.buildInput("10", this.offset + "", this.type + ""), (record) -> {
			self.onRefreshSuccess(record);
		}, (error) -> {
			self.onRefreshError(error);
		}));
	}

	@Override
	@SuppressLint("InflateParams")
	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rank_list_fragment, null);
	}

	/**
	 * The header is added before setAdapter, as older Android versions require, and the listeners
	 * are set before the first requestData call.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = this.getArguments();
		if(arguments != null) {
			this.type = arguments.getInt("tag");
		}

		// The view parameter is reused to hold the inflated header layout.
		view = LayoutInflater.from(this.getActivity()).inflate(R.layout.rank_list_header, null);
		this.headerView = (RankHeaderView)view.findViewById(R.id.rank_header_view);
		this.listview.addHeaderView(view);
		this.adapter = new RankFragmentAdapter(this, (byte)0);
		this.listview.setAdapter(this.adapter);
		this.refreshLayout.setupLayout();
		RankListFragment self = this;
		this.refreshLayout.setOnRefreshListener((layout) -> {
			self.refresh(layout);
		});
		this.refreshLayout.setOnLoadMoreListener((layout) -> {
			self.loadMore(layout);
		});
		this.listview.setOnItemClickListener((parent, itemView, position, id) -> {
			self.handleItemClick(parent, itemView, position, id);
		});
		this.requestData();
	}
}
