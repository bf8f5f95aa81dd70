/*
 * Shows up to nine cartoons for one serialization status in a three-column grid. onCreate sends a
 * single request with the status from the arguments. onDataLoaded drops invalid records, appends
 * the first nine to items and notifies the adapter. onViewCreated builds that adapter together
 * with the grid layout manager and TagGridDecoration.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagCartoonFragment extends BaseFragment2 {
	@ViewInject(id = R.id.rev)
	private RecyclerView mRecycleView;
	private TagCartoonAdapter adapter;
	List<TagListItem> items = new ArrayList<>();
	private String lzStatus = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// When arguments exist but lack the key, Bundle.getString yields null, which then
			// replaces the default "1".
			lzStatus = getArguments().getString("lzStatus");
		}

		RequestManager.request(new ApiRequest<>(false, BiaoQianCartoonListRecord.InputHW.buildInput("20", lzStatus),
				(record) -> onDataLoaded(record),
				(error) -> onLoadError(error)));
	}

	/**
	 * Failures are ignored: items stays empty and the grid shows nothing.
	 */
	private static void onLoadError(VolleyError error) {
	}

	private void onDataLoaded(BiaoQianCartoonListRecord record) {
		// A bad code, a null record or an empty result leaves the list as it was.
		if (record == null || record.code != 1000) {
			return;
		}
		if (record.result == null || record.result.size() <= 0) {
			return;
		}

		List<LastUpdateCartoonListRecord.Result> cartoons = record.result;
		Iterator<LastUpdateCartoonListRecord.Result> it = cartoons.iterator();
		// Same rule as LastUpdateFragment.filterValidItems: null records and records without an id
		// are removed from record.result in place.
		while (it.hasNext()) {
			LastUpdateCartoonListRecord.Result rcr = it.next();
			if (rcr == null || TextUtils.isEmpty(rcr.id)) {
				it.remove();
			}
		}
		if (cartoons.size() <= 0) {
			return;
		}

		// The condition i <= 8 caps the list at nine entries, indices 0 to 8, which fill three
		// rows of the grid; a shorter list is taken whole.
		for (int i = 0; i < cartoons.size() && i <= 8; i++) {
			this.items.add(new TagListItem(cartoons.get(i)));
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tag_cartoon_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			mRecycleView.setFadingEdgeLength(0);
			// Outer columns get 12 dp and inner gaps 10 dp.
			mRecycleView.addItemDecoration(new TagGridDecoration(this, UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
			// Uses three spans, matching the pos % 3 column rule in TagGridDecoration.
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
			mRecycleView.setLayoutManager(layoutManager);
			adapter = new TagCartoonAdapter(this);
			mRecycleView.setAdapter(adapter);

		} catch (Exception e) {
		}
	}
}
