/*
 * Shows a paged, pull-to-refresh list of comics for one status, taken from the "lzstatus" extra,
 * which also picks the title. refresh asks for the first 20 entries and replaces items. loadMore
 * asks for pageSize entries starting at offset pageIndex * pageSize and appends them. Both pass
 * replies through filterValid, and only a code of 1000 counts as success. Tapping a row opens that
 * comic through ActivityNavigator.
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
import com.garriren.vvdcomic.model.record.CartoonColumnListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LzStatusMoreActivity extends BaseActivity {
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    private StatusListAdapter adapter;
    private int pageSize = 20;
    /**
     * Starts at 1 because refresh loads the first page. It grows only when a load-more reply has
     * at least one valid entry, so a failed or empty load asks for the same offset again.
     */
    private int pageIndex = 1;
    List<LastUpdateCartoonListRecord.Result> items = new ArrayList<LastUpdateCartoonListRecord.Result>();
    private String statusType = "1";
    /**
     * Removes entries in place through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same list. Example: [a, null, b with empty
     * id] becomes [a].
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValid(List<LastUpdateCartoonListRecord.Result> results) {
        for (
                Iterator<LastUpdateCartoonListRecord.Result> iterator = results.iterator(); iterator.hasNext();
        ) {
            LastUpdateCartoonListRecord.Result result = iterator.next();
            if (null == result ||
                    TextUtils.isEmpty(result.id)) {
                iterator.remove();
            }
        }
        return results;
    }

    /**
     * position indexes items directly, so rows must keep the order of items. The size check stops
     * get on an empty list.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (items != null && items.size() > 0) {
            LastUpdateCartoonListRecord.Result item = items.get(position);
            if (item != null) {
                ActivityNavigator.startCartoonInfoActivity(this, item);
            }
        }
    }

    private void onLoadError(VolleyError e) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
    }

    /**
     * A code other than 1000 calls finishLoadMore and shows an error toast. A null or empty result, or one that
     * filters down to nothing, calls finishLoadMoreWithNoMoreData. Otherwise the entries are appended, the page advances,
     * then finishLoadMoreWithNoMoreData runs if fewer than pageSize were sent and finishLoadMore
     * otherwise. Example: 20 sent calls finishLoadMore, 12 sent calls finishLoadMoreWithNoMoreData.
     */
    private void onLoadSuccess(CartoonColumnListRecord result) {
        if (null != result && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> data = result.result;
                int received = data.size();
                data = filterValid(data);
                if (data.size() > 0) {
                    items.addAll(data);
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                    if (received < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(getResources().getString(R.string.common_load_complete));
            }
        } else {
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
        }
    }

    private void loadMore(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The offset is pageIndex * pageSize. Right after a refresh pageIndex is 1, so the request
        // is for 20 entries at offset 20; after a full page it becomes 2 and the offset is 40.
        RequestManager.request(new ApiRequest<CartoonColumnListRecord>(false, CartoonColumnListRecord.Input.buildInput(statusType, "", "", pageSize + "", pageIndex * pageSize + ""), result -> onLoadSuccess(result), error -> onLoadError(error)));
    }

    private void onRefreshError(VolleyError e) {
        refreshLayout.finishRefresh();
        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
        }
    }

    /**
     * finishRefresh runs first, whatever the outcome. The filtered list replaces items instead of being
     * appended. If every entry is filtered out, items is left as it was.
     */
    private void onRefreshSuccess(CartoonColumnListRecord result) {
        refreshLayout.finishRefresh();
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> data = result.result;
                data = filterValid(data);
                if (data.size() > 0) {
                    items = data;
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (getResources() != null) {
                    LogUtil.info(getResources().getString(R.string.common_load_complete));
                }
            }
        } else {
            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
            }
        }
    }

    /**
     * pageIndex returns to 1 before the request is sent, so it stays at 1 even if the refresh
     * fails. The count is the literal "20", matching the default pageSize, and the offset is
     * empty.
     */
    private void refresh(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        refreshLayout.setNoMoreData(false);
        pageIndex = 1;
        RequestManager.request(new ApiRequest<CartoonColumnListRecord>(false, CartoonColumnListRecord.Input.buildInput(statusType, "", "", "20", ""), result -> onRefreshSuccess(result), error -> onRefreshError(error)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the default "1". A value of "1" picks the cartoon_finish title; any other
        // value picks common_updating.
        this.statusType = getIntent().getStringExtra("lzstatus");
        setThemeAndContent(ActivityFlags.DEFAULT, R.layout.activity_statud);
        setBackText(getResources().getString(R.string.common_back));
        setTitle(statusType.equals("1") ? getResources().getString(R.string.cartoon_finish) : getResources().getString(R.string.common_updating));
        centerTitle.setVisibility(View.GONE);
        centerTitle.setOnClickListener(new LzStatusRefreshClickListener(this));
        adapter = new StatusListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(layout -> refresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        listview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        refreshLayout.autoRefresh(200, 100);
    }
}
