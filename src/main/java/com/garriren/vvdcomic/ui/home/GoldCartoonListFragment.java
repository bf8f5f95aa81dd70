/*
 * Shows a paged list for channel code gold888 inside a SmartRefreshLayout. Refresh fetches the
 * first page, and load more fetches the next page at an offset built from pageIndex. Both requests
 * go through RequestManager with ApiRequest callbacks. The success handlers drop items with no id,
 * then refresh replaces records and load more appends to it; GoldCartoonAdapter reads records
 * directly. Refresh resets pageIndex and the no-more-data flag, so paging starts over after it,
 * and tapping a row opens the cartoon info screen with chapter 1.
 */
package com.garriren.vvdcomic.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * "Gold" page.
 */
public final class GoldCartoonListFragment extends BaseFragment {

    @ViewInject(id = R.id.listview)
    private ListView listview;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_title_back)
    private TextView tv_title_back;
    @ViewInject(id = R.id.tv_title_title)
    private TextView tv_title_title;
    @ViewInject(id = R.id.tv_title_right)
    private TextView tv_title_right;
    @ViewInject(id = R.id.tv_title2)
    private LinearLayout tv_title2;


    private GoldCartoonAdapter adapter;
    /**
     * Page size sent with both requests. Load more also multiplies it by pageIndex to get the
     * offset.
     */
    private int pageSize = 30;
    /**
     * Reset to 1 on refresh and incremented per non-empty page; load more starts at pageIndex
     * pages.
     */
    private int pageIndex = 1;

    /**
     * Package-private so the adapter can read it. Refresh replaces this list object and load more
     * appends to it.
     */
    List<LastUpdateCartoonListRecord.Result> records = new ArrayList<>();
    private String channelCode = "gold888";//金币

    int state = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goldfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back finishes the hosting activity. The right-hand title and the second title bar both
        // call autoRefresh, which goes through the refresh listener set below.
        tv_title_back.setOnClickListener(new GoldBackClickListener(this));
        tv_title_title.setText(
                UiUtils.translateIfNeeded(getActivity(), "金币专区"));

        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(new GoldRefreshClickListener(this));
        tv_title2.setOnClickListener(new GoldTitleClickListener(this));
        adapter = new GoldCartoonAdapter(this);
        listview.setAdapter(adapter);
        // The refresh listener is registered before the load-more listener; autoRefresh(200, 100)
        // at the end starts the first load once both are attached.
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(layout -> refresh(layout));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        listview.setOnItemClickListener(
                (AdapterView.OnItemClickListener) (parent, view1, position, id) -> {
                    onItemClicked(parent, view1, position, id);
                });
        refreshLayout.autoRefresh(200, 100);
    }

    private void refresh(RefreshLayout refresh) {
        // Clearing no-more-data first lets load more run again after an earlier page ended paging.
        // Resetting pageIndex to 1 means the next load more asks for offset 30.
        refreshLayout.setNoMoreData(false);
        pageIndex = 1;
        // The refresh request uses InputHW with only the size and the channel, with no offset.
        RequestManager.request(new ApiRequest<BiaoQianCartoonListRecord>(false,
                BiaoQianCartoonListRecord.InputHW.buildInput(pageSize + "", channelCode),
                this::onRefreshSuccess, this::onRefreshFailed));
    }

    /**
     * The spinner stops whatever happens. The toast is skipped once the fragment has no activity,
     * because getResources() on a detached fragment throws.
     */
    private void onRefreshFailed(VolleyError error) {
        refreshLayout.finishRefresh();
        if (getActivity() != null) {
            LogUtil.showToast(
                    getResources().getString(R.string.getdatafailed));
        }
    }

    private void onRefreshSuccess(BiaoQianCartoonListRecord repsonse) {
        // Stops the refresh spinner on every outcome, before the response is examined.
        refreshLayout.finishRefresh();
        // Response code 1000 counts as success. Any other code, or a null response, only shows a
        // failure toast.
        if (repsonse != null && 1000 == repsonse.code) {
            if (repsonse.result != null && repsonse.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = filterValidResults(repsonse.result);
                // If every item is filtered out, records keeps its previous contents rather than
                // being emptied.
                if (list.size() > 0) {
                    // The filtered response list itself becomes records, so later load-more pages
                    // are appended to that list.
                    records = list;
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (getActivity() != null) {
                    LogUtil.info(getResources().getString(R.string.nodata));
                }
            }
        } else {
            if (getActivity() != null) {
                LogUtil.showToast(
                        getResources().getString(R.string.getdatafailed));
            }
        }
    }

    /**
     * Uses Input, not InputHW, and starts after the pageIndex pages already shown.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Offset is pageIndex * pageSize: 1*30 = 30 after a refresh, and 2*30 = 60 after one page
        // has been appended.
        RequestManager.request(new ApiRequest<>(false,
                BiaoQianCartoonListRecord.Input.buildInput(pageSize + "", channelCode, pageIndex * pageSize + ""),
                this::onLoadMoreSuccess, this::onLoadFailed));
    }

    /**
     * A network failure closes load more normally, so paging stays open and can run again.
     */
    private void onLoadFailed(VolleyError error) {
        refreshLayout.finishLoadMore();
        if (getActivity() != null) {
            LogUtil.showToast(
                    getResources().getString(R.string.getdatafailed));
        }
    }

    /**
     * As in refresh, a late callback reads no resources once the fragment is detached.
     */
    private void onLoadMoreSuccess(BiaoQianCartoonListRecord response) {

        // A non-1000 code also ends with finishLoadMore, which leaves paging open, unlike an empty
        // result.
        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = filterValidResults(response.result);
                if (list.size() > 0) {
                    records.addAll(list);
                    // pageIndex advances only when at least one valid item was added, so each
                    // later offset moves forward by one page.
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                    // Fewer than 20 valid items after filtering ends paging with
                    // finishLoadMoreWithNoMoreData(); 20 or more keep it open with
                    // finishLoadMore(), so a full page of 30 keeps it open.
                    if (list.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A page whose items all lack an id ends paging, even when the page was full.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null or empty result ends paging and only logs; no toast is shown.
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (getActivity() != null) {
                    LogUtil.info(getResources().getString(R.string.nodata));
                }
            }
        } else {
            refreshLayout.finishLoadMore();
            if (getActivity() != null) {
                LogUtil.showToast(
                        getResources().getString(R.string.getdatafailed));
            }
        }
    }

    /**
     * 过滤掉无效的漫画.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidResults(
            List<LastUpdateCartoonListRecord.Result> original) {
        // Removes null items and items with an empty id from the given list in place, then returns
        // that same list object.
        Iterator<LastUpdateCartoonListRecord.Result> iterator = original.iterator();
        while (iterator.hasNext()) {
            LastUpdateCartoonListRecord.Result item = iterator.next();
            if (item == null || TextUtils.isEmpty(item.id)) {
                iterator.remove();
            }
        }
        return original;
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // position indexes records directly, the same list the adapter shows. An empty list
        // ignores the tap.
        if (records != null && records.size() > 0) {
            LastUpdateCartoonListRecord.Result data = records.get(position);
            if (data != null) {
                // Opens the info screen for the tapped item, passing chapter argument 1.
                ActivityNavigator.startCartoonInfoActivityWithChapter(getActivity(), data, 1);
            }
        }
    }
}
