/*
 * Shows the comics for one tag in a grid with pull-to-refresh and load-more. A refresh requests
 * the first page and replaces the cartoons list, while load more appends later pages tracked by
 * pageIndex; both first drop entries with no id. BiaoQianGridAdapter reads cartoons through this
 * fragment on each call, so every change shows after notifyDataSetChanged. Tapping a cell opens
 * the detail activity. The header and footer stay hidden until a refresh yields items, and tapping
 * either starts another refresh.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 标签列表
 */
public final class BiaoQianListFragment extends BaseFragment2 {

    /**
     * Sent as the page size on every request; load more starts at pageIndex pages.
     */
    private int pageSize = 30;
    private int pageIndex = 1;
    List<LastUpdateCartoonListRecord.Result> cartoons = new ArrayList<>();
    /**
     * Sent as the tag argument of both the refresh and load-more requests.
     */
    private String tag = "yy";

    /**
     * 过滤得到有效的漫画id
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidCartoons(List<LastUpdateCartoonListRecord.Result> source) {
        // Removes null entries and entries with an empty id from the given list itself and returns
        // that same list, so response.result shrinks too; a page with no valid entry comes back
        // empty.
        List<LastUpdateCartoonListRecord.Result> sr = source;
        Iterator<LastUpdateCartoonListRecord.Result> it = sr.iterator();
        while (it.hasNext()) {
            LastUpdateCartoonListRecord.Result result = it.next();
            if (result == null || TextUtils.isEmpty(result.id)) {
                it.remove();
            }
        }
        return sr;
    }

    /**
     * Both start GONE in onViewCreated and turn VISIBLE only in onRefreshSuccess once valid items
     * exist.
     */
    private LinearLayout headerLayout, footerLayout;

    private void openCartoonDetail(AdapterView<?> parent, View view,
                                   int position, long id) {
        if (cartoons != null && cartoons.size() > 0) {
            // position maps straight into cartoons because the adapter shows them in the same
            // order.
            LastUpdateCartoonListRecord.Result result = cartoons.get(position);
            if (result != null) {
                Intent intent = new Intent(getActivity(),
                        CartoonInfoAndCatalogActivity.class);
                intent.putExtra("result", result);
                // Passes the tapped result and chenren_code 1; the slide transition is set after
                // startActivity so it applies to this launch.
                intent.putExtra("chenren_code", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }
    }

    private void onLoadMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();
    }

    private void onLoadMoreSuccess(BiaoQianCartoonListRecord response) {

        // Only code 1000 counts as success; any other code or a null response stops the load-more
        // spinner and, if the fragment still has a context, shows a retry toast.
        if (response == null || (1000 != response.code)) {
            refreshLayout.finishLoadMore();
            if (getContext() == null || getResources() == null)
                return;
            LogUtil.showToast(getResources().getString(R.string.load_network_failed_retry));
            return;
        }
        // An empty page ends loading with finishLoadMoreWithNoMoreData(), which is also used when a
        // page has fewer than 20 valid items.
        if (response.result == null || response.result.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<LastUpdateCartoonListRecord.Result> filteredCartoons = filterValidCartoons(response.result);
        if (filteredCartoons.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();

        } else {
            cartoons.addAll(filteredCartoons);
            // pageIndex goes up after each page that adds items; the next load more starts there.
            pageIndex++;
            adapter.notifyDataSetChanged();
            // With 30 requested, a page with 25 valid items leaves load more open, while a page
            // with 15 valid items ends it.
            if (filteredCartoons.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                refreshLayout.finishLoadMore();

            }
        }

    }

    /**
     * 加载更多
     *
     * @param refreshlayout
     */
    private void loadMoreData(RefreshLayout refreshlayout) {
        // The third argument is pageIndex * pageSize: right after a refresh it is "30", and after
        // one page is appended pageIndex is 2 and it becomes "60".
        RequestManager.request(new ApiRequest<>(false, BiaoQianCartoonListRecord.Input.buildInput(pageSize + "", tag, pageIndex * pageSize + ""), this::onLoadMoreSuccess, this::onLoadMoreError));
    }

    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
    }

    private void onRefreshSuccess(BiaoQianCartoonListRecord response) {
        // The refresh spinner stops before any branch, so every outcome, including the early
        // returns, closes it.
        refreshLayout.finishRefresh();
        if (response != null && 1000 == response.code) {
            // An empty page only logs a message and keeps the current list.
            if (response.result == null || response.result.size() <= 0) {

                if (getContext() == null || getResources() == null) return;
                // 没有最新漫画了
                LogUtil.info(getResources().getString(R.string.main_subs_no_new_comics));
                return;
            }
            List<LastUpdateCartoonListRecord.Result> filteredCartoons = filterValidCartoons(response.result);
            if (filteredCartoons.size() > 0) {
                // The list is replaced, not filled, and keeps its old contents if no entry
                // survives the filter; the header and footer appear with the first valid page.
                cartoons = filteredCartoons;
                headerLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

        } else {
            if (getContext() == null || getResources() == null)
                return;
            LogUtil.showToast(getResources().getString(R.string.load_network_failed_retry));
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    private void refreshData(RefreshLayout refreshlayout) {
        // Refresh clears the layout's no-more-data state with setNoMoreData(false) and resets
        // pageIndex to 1 before requesting the first page.
        refreshLayout.setNoMoreData(false);
        pageIndex = 1;
        RequestManager.request(new ApiRequest<>(false, BiaoQianCartoonListRecord.InputHW.buildInput(pageSize + "", tag), this::onRefreshSuccess, this::onRefreshError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lastupdate_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerLayout = view.findViewById(R.id.headerLayout);
        footerLayout = view.findViewById(R.id.footerLayout);
        headerLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        headerLayout.setOnClickListener(new HeaderClickListener(this));
        footerLayout.setOnClickListener(new FooterClickListener(this));

        // The adapter is set before autoRefresh so the first refresh has a grid to fill.
        adapter = new BiaoQianGridAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(this::refreshData); //刷新
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);//加载更多
        listview.setOnItemClickListener(this::openCartoonDetail);
        // Started last, after the adapter and both listeners are in place.
        refreshLayout.autoRefresh(200, 100);
    }

    private BiaoQianGridAdapter adapter;

    /**
     * Used without a null check in onViewCreated, so it must be injected by then.
     */
    @ViewInject(id = R.id.listview)
    private GridView listview;

    /**
     * Package-private so HeaderClickListener and FooterClickListener can call autoRefresh on it.
     */
    @ViewInject(id = R.id.refreshLayout_all_comic)
    SmartRefreshLayout refreshLayout;

}
