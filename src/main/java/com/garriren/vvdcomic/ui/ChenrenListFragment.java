/*
 * One page of the 18+ rank (RankChenrenView): lists the comics of the rank named by the string
 * "tag" argument (p1, p2 or p3), asked of the 18+ server by tag. The first three results go to a
 * RankChenRenHeaderView above the ListView, and the rest feed RankAdapter through results.
 * Pull-to-refresh reloads the list; a response counts only when its code is 1000.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.RankChenRenHeaderView;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class ChenrenListFragment extends BaseFragment2 {
	private RankAdapter adapter;
	private RankChenRenHeaderView headerView;
	@ViewInject(id = R.id.listview)
	private ListView listview;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	/**
	 * Read by RankAdapter on every getCount and getView; ranks 4 and on.
	 */
	List<LastUpdateCartoonListRecord.Result> results = new ArrayList<>();
	private String tag;

	/**
	 * Position 0 is the header view, so list position n is results index n-1; an 18+ comic opens
	 * with chenren_code 1.
	 */
	private void handleItemClick(int position) {
		if(position > 0 && position - 1 < this.results.size()) {
			LastUpdateCartoonListRecord.Result result = this.results.get(position - 1);
			if(result != null) {
				ActivityNavigator.startCartoonInfoActivityWithChapter(this.getActivity(), result, 1);
			}
		}
	}

	private void onRefreshError(VolleyError error) {
		this.refreshLayout.finishRefresh();
	}

	private void onRefreshSuccess(BiaoQianCartoonListRecord response) {
		this.refreshLayout.finishRefresh();
		if(response != null && 1000 == response.code) {
			if(response.result != null && response.result.size() > 0) {
				List<LastUpdateCartoonListRecord.Result> valid = RankListFragment.filterValidRecords(response.result);
				if(valid.size() > 0) {
					// the top three entries go to the header
					LastUpdateCartoonListRecord.Result first = valid.remove(0);
					LastUpdateCartoonListRecord.Result second = valid.size() > 0?valid.remove(0):null;
					LastUpdateCartoonListRecord.Result third = valid.size() > 0?valid.remove(0):null;
					this.headerView.bind(this.getActivity(), first, second, third);
					this.results = valid;
					this.adapter.notifyDataSetChanged();
				}
			}
		} else if(this.getActivity() != null) {
			LogUtil.showToast(this.getResources().getString(R.string.fangwenshibai));
		}
	}

	private void requestData(RefreshLayout layout) {
		RequestManager.request(new ApiRequest<>(false, BiaoQianCartoonListRecord.InputHW.buildInput("30", this.tag),
				this::onRefreshSuccess, this::onRefreshError));
	}

	@Override
	@SuppressLint("InflateParams")
	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rank_list_fragment, null);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(this.getArguments() != null) {
			this.tag = this.getArguments().getString("tag");
		}
		this.headerView = new RankChenRenHeaderView(this.getActivity());
		this.listview.addHeaderView(this.headerView);
		this.adapter = new RankAdapter(this, (byte)0);
		this.listview.setAdapter(this.adapter);
		this.refreshLayout.setupLayout();
		this.refreshLayout.setOnRefreshListener(this::requestData);
		this.listview.setOnItemClickListener((parent, itemView, position, id) -> handleItemClick(position));
		this.requestData(this.refreshLayout);
	}
}
