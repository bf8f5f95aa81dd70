/*
 * Shows one category's comics in pages of 20, filtered by status and region. load(start) turns the
 * chosen filters into request parameters, and onLoaded replaces the rows when start is 0 and
 * appends them otherwise. Pull-to-refresh and refresh() always restart at 0; load-more starts at
 * the number of comic rows already held. primaryIndex and secondaryIndex pick entries from
 * primaryItems and secondaryItems. postFilterEvent posts the chosen filter and reloads from the
 * start.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonColumnListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.FilterEvent;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One page of the category browser: the comics of its category (the page title), narrowed by a
 * status row and a region row; pull to refresh, pull up for the next page. A failed load leaves
 * one "tap to refresh" row.
 */
public class MainFragment2 extends BaseFragment2 {
    /**
     * These lists are static, so every page shares them; each onViewCreated reassigns them from
     * the same resource arrays.
     */
    static List<String> primaryItems = new ArrayList<>();
    static List<String> secondaryItems = new ArrayList<>();

    @ViewInject(id = R.id.recycle_primary)
    private RecyclerView recyclePrimary;
    @ViewInject(id = R.id.recycle_secondary)
    private RecyclerView recycleSecondary;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycle_view)
    private RecyclerView recycleView;

    /**
     * Index 0 is the first entry of each filter array, which load maps to "no filter" when that
     * entry is "All".
     */
    int primaryIndex = 0;
    int secondaryIndex = 0;
    String sortType = "";
    /**
     * Row types: 1 holds a comic result, 2 is the single failure row with no data.
     */
    List<IndexedItem> items = new ArrayList<>();
    private MainListAdapter adapter;
    /**
     * A page with fewer results than this ends loading more.
     */
    private final int pageSize = 20;

    static MainFragment2 newInstance(String status, String type, String category) {
        MainFragment2 fragment = new MainFragment2();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("type", type);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        primaryItems = Arrays.asList(getResources().getStringArray(R.array.filter_status));
        secondaryItems = Arrays.asList(getResources().getStringArray(R.array.filter_region));
        // Missing arguments give "", and an empty sortType is then sent unchanged.
        sortType = getArguments() == null ? "" : getArguments().getString("category", "");
        recyclePrimary.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclePrimary.setAdapter(new PrimaryFilterAdapter(this, (byte) 0));
        recycleSecondary.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycleSecondary.setAdapter(new SecondaryFilterAdapter(this, (byte) 0));
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MainListAdapter(this, (byte) 0);
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // The offset counts only comic rows. For example, 40 comics loaded make the next request
        // start at 40.
        refreshLayout.setOnLoadMoreListener(layout -> load(cartoonCount()));
        refresh();
    }

    @Override
    public void refresh() {
        // The adapter is null until onViewCreated, so an earlier refresh does nothing.
        if (adapter != null) {
            load(0);
        }
    }

    /** Tells the browser which filter is chosen and shows the comics it lets through. */
    void postFilterEvent(FilterEvent event) {
        EventBus.getDefault().post(event);
        refresh();
    }

    private int cartoonCount() {
        int count = 0;
        for (IndexedItem item : items) {
            // Only type 1 rows count, so the failure row never moves the offset.
            if (item.index == 1) count++;
        }
        return count;
    }

    private void load(final int start) {
        String status = primaryItems.get(primaryIndex);
        String region = secondaryItems.get(secondaryIndex);
        // Status "All" maps to "", "Ongoing" to "1", and any other entry to "2". Region and
        // sortType "All" map to "". These comparisons use the English words, so they must match
        // the resource array entries.
        RequestManager.request(new ApiRequest<CartoonColumnListRecord>(false, CartoonColumnListRecord.Input.buildInput(
                status.equals("All") ? "" : status.equals("Ongoing") ? "1" : "2", region.equals("All") ? "" : region,
                sortType.equals("All") ? "" : sortType, "" + pageSize, "" + start),
                record -> onLoaded(start, record), error -> onLoaded(start, null)));
    }

    private void onLoaded(int start, CartoonColumnListRecord record) {
        // Both indicators are stopped, whichever one started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (start == 0) {
            // A fresh load re-enables load-more and drops the old rows before new ones are added.
            refreshLayout.resetNoMoreData();
            items.clear();
        }
        if (record == null || record.code != 1000) {
            // The failure row is added only when nothing else is shown; a failed load-more keeps
            // the rows already loaded.
            if (items.isEmpty()) {
                items.add(new IndexedItem(2, null));
            }
        } else if (record.result != null) {
            for (LastUpdateCartoonListRecord.Result result : record.result) {
                items.add(new IndexedItem(1, result));
            }
            // For example, 13 results end loading with no more data. A full page of 20 keeps
            // load-more on even if nothing follows; the next load then returns fewer and ends it.
            if (record.result.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
