/*
 * Shows the users linked to one cartoon in a four-column grid, paging through them with a
 * favoriteId cursor. onCreate reads the cartoon's name and id from the launching intent and routes
 * the refresh layout's refresh and load-more listeners to onRefresh and onLoadMore. Both build a
 * request from cartoonId, pageSize and lastFavoriteId: refresh resets the cursor and replaces
 * items, while load-more appends to them. Each success handler drops incomplete records, moves the
 * cursor to the last kept record and notifies the adapter. Failures and empty pages end in
 * initViews after a refresh, or in rejectIfDisabled after a load-more.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonUsersRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartoonUsersActivity extends BaseActivity {

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private GridView listview;

    private CartoonUsersAdapter2 adapter;
    /**
     * Cartoon id from the "id" intent extra; it is sent with every page request.
     */
    private String cartoonId;

    /**
     * Sent as a string, so each request asks for "20" users after the cursor.
     */
    private int pageSize = 20;
    /**
     * Paging cursor holding the favoriteId of the last valid user received. Empty means start from
     * the beginning; onRefresh resets it and both success handlers advance it.
     */
    private String lastFavoriteId = "";
    /**
     * Grid rows. Each Pair carries an int tag and a record: 0 for a user, and 1 for the single
     * entry that initViews inserts.
     */
    List<Pair> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.PLAIN, R.layout.cartoon_users_activity);
        Intent intent = getIntent();
        String cartoonName = intent.getStringExtra("name");
        cartoonId = intent.getStringExtra("id");
        setTitle(UiUtils.translateIfNeeded(CartoonUsersActivity.this, cartoonName));

        refreshLayout.setupLayout() ;
        refreshLayout.setOnRefreshListener(h->onRefresh(h) );
        refreshLayout.setOnLoadMoreListener(h-> onLoadMore(h)) ;
        listview.setNumColumns(4);
        adapter = new CartoonUsersAdapter2(this);
        listview.setAdapter(adapter);

        refreshLayout.autoRefresh(200, 10);
    }

    /**
     * Replaces every row with a single tag-1 entry that holds no record; used whenever a refresh
     * produces nothing usable.
     */
    private void initViews() {
        items.clear();
        items.add(new Pair(1, null));
        adapter.notifyDataSetChanged();
    }

    private void onLoadMoreError(VolleyError e) {
        LogUtil.info(getResources().getString(R.string.tip_wangluo));
        rejectIfDisabled();
    }

    /**
     * Removes null records and records missing userId, nickName or favoriteId from the list
     * itself, then returns that same list. For example, 20 records with two blank nicknames leave
     * 18, and the cursor is then taken from the 18th.
     */
    private static List<CartoonUsersRecord.Result> filterValidUsers(List<CartoonUsersRecord.Result> source) {
        Iterator<CartoonUsersRecord.Result> itr = source.iterator();
        while (itr.hasNext()) {
            CartoonUsersRecord.Result item = itr.next();
            if (item == null ||
                TextUtils.isEmpty(item.userId) ||
                TextUtils.isEmpty(item.nickName) ||
                TextUtils.isEmpty(item.favoriteId)
                ) {
                itr.remove();
            }
        }
        return source;
    }

    private void onLoadMoreSuccess(CartoonUsersRecord result) {
        // Only code 1000 counts as success; any other code, or a null response, is handled like a
        // network failure.
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                List<CartoonUsersRecord.Result> resources = filterValidUsers(result.result);
                if ( resources != null && resources.size() > 0 ) {
                    refreshLayout.finishLoadMore();
                    if (TextUtils.isEmpty(lastFavoriteId)) {
                        items.clear();
                    }
                    // The cursor is read from the filtered list, so a dropped trailing record
                    // never becomes the next request's starting point.
                    lastFavoriteId = resources.get(resources.size() - 1).favoriteId;
                    for (CartoonUsersRecord.Result data: resources) {
                        items.add(new Pair(0, data));
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    rejectIfDisabled();
                }
            } else {
                // An empty page is logged as the end of the list, and the rows already shown are
                // kept.
                LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
                rejectIfDisabled();
            }
        } else {
            LogUtil.info(getResources().getString(R.string.tip_wangluo));
            rejectIfDisabled();
        }
    }

    /**
     * Requests the page that follows lastFavoriteId; onLoadMoreSuccess appends the results to
     * items.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        CartoonUsersRecord.Input params = CartoonUsersRecord.Input.buildInput(cartoonId, pageSize + "", lastFavoriteId);
        ApiRequest<CartoonUsersRecord> request = new ApiRequest<>(false, params,
            response -> onLoadMoreSuccess(response),
            error -> onLoadMoreError(error));
        RequestManager.request(request);
    }

    private void rejectIfDisabled() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void onRefreshError(VolleyError e) {
        refreshLayout.finishRefresh();
        LogUtil.info(getResources().getString(R.string.tip_wangluo));

        // A failed refresh discards the rows that were shown and leaves only the initViews entry.
        initViews();
    }

    private void onRefreshSuccess(CartoonUsersRecord result) {
        // Called before any check, so every refresh outcome runs finishRefresh.
        refreshLayout.finishRefresh();
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                List<CartoonUsersRecord.Result> resources = filterValidUsers(result.result);
                if ( resources != null && resources.size() > 0 ) {
                    lastFavoriteId = resources.get(resources.size() - 1).favoriteId;
                    // Rows are cleared only once at least one valid user exists; otherwise
                    // initViews does the reset.
                    items.clear();
                    for (CartoonUsersRecord.Result data: resources) {
                        items.add(new Pair(0, data));
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    initViews();
                }
            } else {
                initViews();
            }
        } else {
            LogUtil.info(getResources().getString(R.string.tip_wangluo));
            initViews();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Called on the listener's layout argument, which shadows the field of the same name.
        refreshLayout.resetNoMoreData();
        // The cursor must be cleared before buildInput so the request starts at the first page
        // rather than after the last loaded user.
        lastFavoriteId = "";
        final CartoonUsersRecord.Input params = CartoonUsersRecord.Input.buildInput(cartoonId, pageSize + "", lastFavoriteId);
        ApiRequest<CartoonUsersRecord> request = new ApiRequest<>(false, params,
            response -> onRefreshSuccess(response),
            error -> onRefreshError(error));
        RequestManager.request(request);
    }
}
