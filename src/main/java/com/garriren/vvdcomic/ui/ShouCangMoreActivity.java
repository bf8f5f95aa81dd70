/*
 * Shows a user's favourited cartoons in a three-column grid, paging with a cursor rather than an
 * offset. The user comes from the "userId" extra. refresh clears the cursor and replaces items
 * with the first page, while loadMore goes through rejectIfDisabled to fetch the page after the
 * cursor and append it. Every valid result becomes a ShelfItem of type 1, and a failed or empty
 * refresh replaces the list with a single ShelfItem of type 2 carrying null. Both handlers call
 * notifyDataSetChanged on ShelfAdapter after changing items.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.UserCartoonsRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShouCangMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent with every page request.
     */
    String userId;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private int pageSize = 20;
    /**
     * Holds the favoriteId of the last item kept from the latest page; an empty value asks for the
     * first page.
     */
    private String cursor = "";
    private ShelfAdapter adapter;

    /**
     * Holds type 1 rows for cartoons, or the lone type 2 row from initViews.
     */
    List<ShelfItem> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.ui_shoucang);

        userId = getIntent().getStringExtra("userId");
        ThemeUtil.applyTheme(this, R.color.dongman_click);

        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(rf -> refresh(rf));
        refreshLayout.setOnLoadMoreListener(rf -> loadMore(rf));
        ShelfItemDecoration shelfItemDecoration = new ShelfItemDecoration(this);
        recycler_view.addItemDecoration(shelfItemDecoration);
        // Lays the grid out in three vertical columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(gridLayoutManager);

        adapter = new ShelfAdapter(this);
        recycler_view.setAdapter(adapter);

        // setEnableAutoLoadMore(true) and autoRefresh(200, 100) run last, after the adapter is
        // attached.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.autoRefresh(200, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces whatever was shown with a single type 2 item that has no data. Every failed or
     * empty refresh path uses it.
     */
    private void initViews() {
        items.clear();
        items.add(new ShelfItem(2, null));
        adapter.notifyDataSetChanged();
    }

    private void loadMore(RefreshLayout rf) {
        // Hands the whole load-more request to rejectIfDisabled, which sends the current cursor.
        rejectIfDisabled();
    }

    private void showLoadError(VolleyError error) {
        LogUtil.info(getResources().getString(R.string.error_network));
        finishLoading();
    }

    private void handleLoadResult(UserCartoonsRecord record) {
        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                List<UserCartoonsRecord.Result> validItems =
                        filterValidCartoons(record.result);

                // Items are appended and the cursor advanced only here. Empty or failed pages end
                // through finishLoading and leave the cursor as it was, so the next attempt asks
                // for the same page.
                if (validItems != null && validItems.size() > 0) {
                    refreshLayout.finishLoadMore();
                    // An empty cursor means this is the first page, so rows shown before it
                    // (such as the empty-state row) are replaced.
                    if (TextUtils.isEmpty(cursor)) {
                        items.clear();
                    }
                    // filterValidCartoons shrank record.result in place, so this reads the
                    // favoriteId of the last valid result. With 20 returned and the last one
                    // dropped, the cursor comes from the 19th.
                    cursor = record.result.get(record.result.size()-1).favoriteId;
                    for (UserCartoonsRecord.Result result : validItems) {
                        items.add(new ShelfItem(1, result));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finishLoading();
                }
            } else {
                LogUtil.info(getResources().getString(R.string.error_no_more));
                finishLoading();
            }
        } else {
            LogUtil.info(getResources().getString(R.string.error_network));
            finishLoading();
        }
    }

    /**
     * Drops, through the iterator, null entries and those missing cartoonId or name, then returns
     * the same list object.
     */
    private static List<UserCartoonsRecord.Result> filterValidCartoons(List<UserCartoonsRecord.Result> results) {
        Iterator<UserCartoonsRecord.Result> it = results.iterator();
        while (it.hasNext()) {
            UserCartoonsRecord.Result m = it.next();
            if (m == null || TextUtils.isEmpty(m.cartoonId) || TextUtils.isEmpty(m.name)) {
                it.remove();
            }
        }
        return results;
    }

    private void finishLoading() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Sends userId, pageSize and the current cursor. A response goes to handleLoadResult and a
     * failure to showLoadError.
     */
    final void rejectIfDisabled() {
        RequestManager.request(new ApiRequest<>(
                false,
                UserCartoonsRecord.Input.buildInput(userId, pageSize + "", cursor),
                record -> {
                    handleLoadResult(record);
                },
                error -> showLoadError(error)
        ));
    }

    private void showRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        initViews();
    }

    private void handleRefreshResult(UserCartoonsRecord record) {
        // finishRefresh() runs before any branch, so it is called whatever the outcome.
        refreshLayout.finishRefresh();
        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                List<UserCartoonsRecord.Result> validItems =
                        filterValidCartoons(record.result);
                if (validItems != null && validItems.size() > 0) {
                    cursor = record.result.get(record.result.size()-1).favoriteId;
                    // items is cleared here, in initViews and on a first-page load-more, so
                    // every refresh outcome replaces the previous rows.
                    items.clear();
                    for (UserCartoonsRecord.Result result : validItems) {
                        items.add(new ShelfItem(1, result));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    initViews();
                }
            } else {
                initViews();
            }
        } else {
            initViews();
        }

    }

    private void refresh(RefreshLayout rf) {
        // resetNoMoreData() is called on the passed layout before the cursor is reset and the
        // request is sent.
        rf.resetNoMoreData();
        // Resetting the cursor first makes this request ask for the first page.
        cursor = "";
        RequestManager.request(new ApiRequest<>(
                false,
                UserCartoonsRecord.Input.buildInput(userId, pageSize + "", cursor),
                record -> {
                    handleRefreshResult(record);
                },
                error -> showRefreshError(error)
        ));
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }

}
