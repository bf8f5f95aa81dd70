/*
 * Full ranking list for one rank type, taken from the int "tag" extra as in RankListFragment.
 * refresh reloads the first page and replaces cartoonList, loadMore appends the next page; only a
 * code of 1000 counts as success. Tapping a row opens that comic through ActivityNavigator.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

/**
 * refresh and loadMore share offset and cartoonList. A refresh replaces the list and a load-more
 * appends to it, and each request sends pageSize, offset and type as strings.
 */
public class CartoonRankMoreActivity extends BaseActivity {
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    private RankListAdapter adapter;
    /**
     * Sent as the page size, and also the threshold for a full page in onLoadMoreSuccess.
     */
    private final int pageSize = 20;
    /** Offset of the next page; reset on refresh and advanced by each page's returned rows. */
    private int offset = 0;
    /**
     * Stays -1 when the "tag" extra is missing, and is then sent as "-1".
     */
    private int type = -1;
    List<LastUpdateCartoonListRecord.Result> cartoonList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("tag", -1);
        setThemeAndContent(ActivityFlags.DEFAULT, R.layout.activity_statud);
        setBackText(getResources().getString(R.string.common_back));
        setTitle(getResources().getString(R.string.shortcut_rank));
        adapter = new RankListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // The bounds check ignores clicks on positions past the current list.
            if (position < cartoonList.size()) {
                ActivityNavigator.startCartoonInfoActivity(this, cartoonList.get(position));
            }
        });
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // The first page loads as soon as the screen is created.
        refresh();
    }

    private void refresh() {
        // Clears an earlier end-of-data state so that load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        offset = 0;
        RequestManager.request(new ApiRequest<>(false, HotOrNewCartoonListRecord.Input.buildInput(pageSize + "", "0", type + ""),
                this::onRefreshSuccess, this::onRefreshError));
    }

    private void onRefreshSuccess(HotOrNewCartoonListRecord response) {
        refreshLayout.finishRefresh();
        if (response != null && 1000 == response.code) {
            // Rows are counted before filtering so that offset follows the server's rows. For
            // example, 20 rows with 2 invalid give an 18-row cartoonList and an offset of 20.
            int received = response.result != null ? response.result.size() : 0;
            if (response.result != null && RankListFragment.filterValidRecords(response.result).size() > 0) {
                cartoonList = response.result;
                offset = received;
                adapter.notifyDataSetChanged();
            } else {
                LogUtil.info(getResources().getString(R.string.common_load_complete));
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
        }
    }

    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
    }

    private void loadMore() {
        // This uses the offset left by the last refresh or load-more.
        RequestManager.request(new ApiRequest<>(false, HotOrNewCartoonListRecord.Input.buildInput(pageSize + "", offset + "", type + ""),
                this::onLoadMoreSuccess, this::onLoadMoreError));
    }

    /** A page shorter than pageSize, or an empty one, ends loading (finishLoadMoreWithNoMoreData); a full page allows more (finishLoadMore). */
    private void onLoadMoreSuccess(HotOrNewCartoonListRecord response) {
        if (response != null && 1000 == response.code) {
            // Counted before filterValidRecords, which removes the invalid rows from response.result.
            int received = response.result != null ? response.result.size() : 0;
            List<LastUpdateCartoonListRecord.Result> data =
                    response.result != null ? RankListFragment.filterValidRecords(response.result) : new ArrayList<>();
            cartoonList.addAll(data);
            // Offset advances by the raw count rather than by data.size(), so invalid rows the
            // server already sent are not requested again.
            offset += received;
            adapter.notifyDataSetChanged();
            // For example, 12 rows returned is fewer than 20, so loading ends; a full page of 20
            // leaves load-more open.
            if (received < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            // On a bad code the offset is unchanged, so the next load-more asks for the same page
            // again.
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
        }
    }

    private void onLoadMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
    }
}
