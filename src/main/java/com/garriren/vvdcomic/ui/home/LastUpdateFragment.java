/*
 * Shows a paged list of cartoons filtered by a status tab inside a pull-to-refresh layout. A
 * refresh resets pageNum and calls loadData for the first page. onRefreshLoaded then replaces
 * items, while onRefreshError replaces them with one retry footer. Load-more asks from pageNum *
 * pageSize onward, and onColumnLoaded appends the results. LastUpdateAdapter reads items directly,
 * so each change is followed by notifyDataSetChanged, and every network callback returns early
 * once the fragment has no activity.
 */
package com.garriren.vvdcomic.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonColumnListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.SearchActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LastUpdateFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(id = R.id.tv_title_back, needClick = true)
    private TextView tv_title_back;
    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;
    @ViewInject(id = R.id.tv_quanbu, needClick = true)
    private TextView tv_quanbu;
    @ViewInject(id = R.id.tv_lianzai, needClick = true)
    private TextView tv_lianzai;
    @ViewInject(id = R.id.tv_sel_over, needClick = true)
    private TextView tv_sel_over;

    private LastUpdateAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * This is the page size sent with each request and also the threshold for the last page: fewer
     * valid items than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Counts the pages loaded: onRefresh sets it to 1 and each non-empty load-more adds 1, so
     * after a refresh the next load-more sends 20, then 40.
     */
    private int pageNum = 1;
    List<ColumnListItem> items = new ArrayList<>();
    private boolean loaded = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed finish runs
     * there.
     */
    private Handler handler = new Handler();

    /**
     * Index of the chosen tab: 0 for tv_quanbu, 1 for tv_lianzai and 2 for tv_sel_over, as onClick
     * sets it together with status.
     */
    private int selectedTab = 0;
    private int offset = 0;

    /**
     * Filters sent with every request; tab clicks set status, while ordering and category stay
     * empty in this class.
     */
    private String status = "";
    private String ordering = "";
    private String category = "";


    @Override
    public void refresh() {
        View rootView = getView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_update, parent, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateTabState();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LastUpdateAdapter(this);
        recyclerView.setAdapter(adapter);

        // Clears any earlier no-more-data state so load-more is offered for the new list.
        refreshLayout.resetNoMoreData();
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        this.loaded = true;
        // Starts the first load through the refresh listener, so it takes the same path as a pull.
        refreshLayout.autoRefresh(0, 100);
    }

    private void scheduleRefreshDone() {
        // Calls finishRefresh again 200 ms later; the response handlers also finish the refresh
        // right away.
        handler.postDelayed(() -> finishLoading(), 200);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes the next load-more start right after the first page.
        pageNum = 1;
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The offset is pageNum * pageSize as text; for example, pageNum 2 with size 20 sends
        // "40". onColumnLoaded and onLoadError handle the two outcomes.
        RequestManager.request(new ApiRequest<>(false, CartoonColumnListRecord.InputHW.buildInput(status, ordering, category, pageSize + "", pageNum * pageSize + ""),
                (record) -> onColumnLoaded(record), (error) -> onLoadError(error)));
    }

    private void finishLoading() {
        this.refreshLayout.finishRefresh();
    }

    final void loadData() {
        // The empty last argument asks for the first page; the footer retry calls this directly,
        // without going through onRefresh.
        RequestManager.request(new ApiRequest<>(false, CartoonColumnListRecord.InputHW.buildInput(status, ordering, category, pageSize + "", ""),
                (record) -> {
                    this.onRefreshLoaded(record);
                }, (error) -> onRefreshError(error)));
    }

    private void onRefreshError(VolleyError error) {
        // An answer that comes after the page has left its screen has no resources to read.
        if (getActivity() == null) {
            return;
        }
        this.scheduleRefreshDone();
        LogUtil.showToast(getResources().getString(R.string.str_localStr8));
        // The list becomes one type 2 entry with null data, which the adapter draws as the retry
        // footer.
        this.items.clear();
        this.items.add(new ColumnListItem(2, null));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white_custom));
        adapter.notifyDataSetChanged();
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }

    private void onRefreshLoaded(CartoonColumnListRecord record) {
        if (getActivity() == null) {
            return;
        }
        this.scheduleRefreshDone();

        // Code 1000 counts as success, and the list is then cleared even if no valid item came
        // back, which leaves it empty. Any other code, or a null record, keeps the old items and
        // shows a toast.
        if (record != null && record.code == 1000) {
            this.items.clear();
            if (record.result != null && record.result.size() > 0) {
                // filterValidItems removes invalid entries from record.result itself and returns
                // that same list.
                List<LastUpdateCartoonListRecord.Result> updates = filterValidItems(record.result);
                if (updates.size() > 0) {
                    for (LastUpdateCartoonListRecord.Result cartoon : updates) {
                        this.items.add(new ColumnListItem(1, cartoon));
                    }
                }
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.cartoon_item_bg));
            adapter.notifyDataSetChanged();
        } else {
            LogUtil.showToast(getResources().getString(R.string.str_localStr8));
        }
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }

    private void onColumnLoaded(CartoonColumnListRecord record) {
        if (getActivity() == null) {
            return;
        }
        // A failed page leaves pageNum as it is, so the next load-more asks for the same offset
        // again.
        if (record == null || record.code != 1000) {
            this.refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.str_localStr8));
            return;
        }
        // An empty page, or one with no valid entry, marks no more data without changing pageNum.
        if (record.result == null || record.result.size() <= 0) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            LogUtil.info(getResources().getString(R.string.str_localStr70));
            return;
        }
        List<LastUpdateCartoonListRecord.Result> cartoons = filterValidItems(record.result);
        if (cartoons.size() <= 0) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Counted only once a page brings at least one valid item.
        this.pageNum++;

        for (LastUpdateCartoonListRecord.Result cartoon : cartoons) {
            this.items.add(new ColumnListItem(1, cartoon));
        }
        this.adapter.notifyDataSetChanged();
        // The check uses the count after filtering: 20 returned with one lacking an id leaves 19 <
        // 20, which also ends paging.
        if (cartoons.size() < pageSize) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    private void onLoadError(VolleyError error) {
        if (getActivity() == null) {
            return;
        }
        // Items and pageNum are untouched, so a later load-more retries the same offset.
        this.refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.str_localStr8));
    }

    /**
     * Removes null entries and entries with an empty id from the given list in place through the
     * iterator, and returns that same list.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidItems(List<LastUpdateCartoonListRecord.Result> cartoons) {
        Iterator<LastUpdateCartoonListRecord.Result> it = cartoons.iterator();
        while (it.hasNext()) {
            LastUpdateCartoonListRecord.Result record = it.next();
            if (record != null && !TextUtils.isEmpty(record.id)) {
                continue;
            }
            it.remove();
        }
        return cartoons;
    }

    private void updateTabState() {
        tv_quanbu.setSelected(selectedTab == 0);
        tv_lianzai.setSelected(selectedTab == 1);
        tv_sel_over.setSelected(selectedTab == 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each tab click sets selectedTab and status, then triggers a refresh that reloads from the
     * first page with the new status.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_quanbu) {
            selectedTab = 0;
            updateTabState();
            // 状态对应关系：全部(空) 1：连载 2：完结
            status = "";
            refreshLayout.autoRefresh(0, 100);
        } else if (v.getId() == R.id.tv_lianzai) {
            selectedTab = 1;
            updateTabState();
            status = "1";
            refreshLayout.autoRefresh(0, 100);
        } else if (v.getId() == R.id.tv_sel_over) {
            selectedTab = 2;
            updateTabState();
            status = "2";
            refreshLayout.autoRefresh(0, 100);
        } else if (v.getId() == R.id.tv_search) {
            ActivityNavigator.startActivityWithExtra(getActivity(), SearchActivity.class, "code");
        } else if (v.getId() == R.id.tv_title_back) {
            getActivity().finish();
        }
    }
}
