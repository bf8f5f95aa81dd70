/*
 * Shows a paged grid of cartoon results with pull-to-refresh and load-more. A refresh requests the
 * first page with an empty offset and replaces results. Load-more requests pageSize items at
 * offset pageIndex * pageSize, appends them and advances pageIndex. Every response must carry code
 * 1000 and goes through filterValidResults first. Tapping a cell opens the info activity for the
 * result at that position.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChenRenListActivity extends BaseActivity {

    @ViewInject(id = R.id.smartRefreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.listview)
    private GridView listview;

    private ChenRenListAdapter adapter;

    /**
     * Sent as the page size on every request and used as the multiplier for the load-more offset.
     */
    private int pageSize = 30;
    /**
     * Pages held so far. Refresh resets it to 1, and load-more raises it only after appending at
     * least one valid item.
     */
    private int pageIndex = 1;

    /**
     * Backing list for the grid; onResultClick indexes it by grid position.
     */
    List<LastUpdateCartoonListRecord.Result> results=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.TITLE_BAR, R.layout.activity_last_update);
        setBackText(getResources().getString(R.string.main_title));
        setTitle(getResources().getString(R.string.chanren_tip));

        adapter = new ChenRenListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();

        refreshLayout.setOnRefreshListener(_refreshLayout -> refreshList(_refreshLayout));
        refreshLayout.setOnLoadMoreListener(_refreshLayout -> loadMore(_refreshLayout));

        listview.setOnItemClickListener((parent, view, position, id) -> {
            onResultClick(parent, view, position, id);
        });

        refreshLayout.autoRefresh(200, 100);
    }

    private void onResultClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the list is empty; position is used directly as an index into
        // results.
        if(this.results != null && this.results.size() > 0){
            LastUpdateCartoonListRecord.Result result = this.results.get(position);
            if(result != null) {
                Intent intent = new Intent(this, CartoonInfoAndCatalogActivity.class);
                // The whole result goes to the info activity along with a "chenren_code" extra of
                // 1.
                intent.putExtra("result", result);
                intent.putExtra("chenren_code", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    private void loadMore(RefreshLayout _refreshLayout) {
        // The offset is pageIndex * pageSize, sent as a string. After a refresh, pageIndex 1 gives
        // "30"; after one successful load-more, pageIndex 2 gives "60".
        RequestManager.request(new ApiRequest<>(false
                , LastUpdateCartoonListRecord.InputHW.buildInput(""+this.pageSize,
                ""+(this.pageIndex * this.pageSize))
                , (LastUpdateCartoonListRecord response) -> onMoreLoaded(response)
                , (VolleyError error) -> onMoreError(error)));

    }

    private void onMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();
        if(getResources() != null){
            LogUtil.showToast(getResources().getString(R.string.net_error));
        }
    }

    private void onMoreLoaded(LastUpdateCartoonListRecord response) {
        // 1000 is the only code treated as success; a null response takes the error branch, the
        // same as a failed request.
        if (response != null && 1000 == response.code) {
            if (response.result != null
                    && response.result.size() > 0) {
                // The filter edits the response list in place and returns that same list.
                List<LastUpdateCartoonListRecord.Result> results=  filterValidResults(response.result);
                if (results.size() > 0) {
                    this.results.addAll(results);
                    // The page counter advances only when items were appended, so an empty or
                    // failed load asks for the same offset next time.
                    this.pageIndex++;
                    adapter.notifyDataSetChanged();
                    // A batch of fewer than 20 valid items goes to finishLoadMoreWithNoMoreData();
                    // a fuller batch goes to finishLoadMore().
                    if(results.size() < 20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(getResources().getString(R.string.refresh_no_more));
            }
        }else{
            refreshLayout.finishLoadMore();
            if(getResources() != null){
                LogUtil.showToast(getResources().getString(R.string.net_error));
            }
        }
    }

    /**
     * Removes null entries and entries with an empty id from the given list in place and returns
     * it. For example, [a, null, b with id ""] becomes [a].
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidResults(List<LastUpdateCartoonListRecord.Result> result) {
        Iterator<LastUpdateCartoonListRecord.Result> iterator = result.iterator();
        while(iterator.hasNext()){
            LastUpdateCartoonListRecord.Result r = iterator.next();
            if(r == null || TextUtils.isEmpty(r.id)){
                iterator.remove();
            }
        }
        return result;
    }


    private void refreshList(RefreshLayout _refreshLayout) {
        // The layout passed to the listener gets resetNoMoreData() before the page counter is
        // reset.
        _refreshLayout.resetNoMoreData();
        // Resetting here makes the next load-more start at offset pageSize, right after the first
        // page.
        this.pageIndex = 1;
        RequestManager.request(new ApiRequest<>(false
                , LastUpdateCartoonListRecord.InputHW.buildInput(""+this.pageSize,
                "")
                , (LastUpdateCartoonListRecord response) -> onRefreshLoaded(response)
                , (VolleyError error) -> onRefreshError(error)));
    }


    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        if(getResources() != null){
            LogUtil.showToast(getResources().getString(R.string.net_error));
        }
    }

    private void onRefreshLoaded(LastUpdateCartoonListRecord response) {
        // finishRefresh() runs before the response is checked, so it runs on every outcome.
        refreshLayout.finishRefresh();
        if (response != null && 1000 == response.code) {
            if (response.result != null
                    && response.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> results=  filterValidResults(response.result);
                if (results.size() > 0) {
                    // Replaces the list, dropping any pages loaded earlier. If every item is
                    // filtered out, the old list stays and no message is shown.
                    this.results = results;
                    adapter.notifyDataSetChanged();
                }
            }else{
                if(getResources() != null){
                    LogUtil.info(getResources().getString(R.string.refresh_no_more));
                }
            }
        }else{
            if(getResources() != null){
                LogUtil.showToast(getResources().getString(R.string.net_error));
            }
        }
    }
}
