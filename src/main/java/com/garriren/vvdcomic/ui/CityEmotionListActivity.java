/*
 * Shows a list of cartoon results, fetched 20 at a time, with pull-to-refresh and load-more. A
 * refresh requests the first batch with an empty offset and replaces items. Load-more requests
 * offset pageIndex * 20, appends the valid results and advances pageIndex. Responses need code
 * 1000 and have null or id-less entries removed. Tapping a row opens that item through
 * ActivityNavigator.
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
import com.garriren.vvdcomic.model.record.DomesticListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityEmotionListActivity extends BaseActivity {

    @ViewInject(id = R.id.smartRefreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.listview)
    private ListView listview;

    private CityEmotionListAdapter adapter;

    /**
     * Batches held so far. Refresh resets it to 1, and load-more raises it only after appending
     * valid items.
     */
    private int pageIndex = 1;

    /**
     * Backing list for the rows; openItem indexes it by list position.
     */
    List<LastUpdateCartoonListRecord.Result> items =new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.TITLE_BAR, R.layout.activity_canton_top);
        setBackText(getResources().getString(R.string.main_title));
        setTitle(getResources().getString(R.string.canton_top));

        adapter = new CityEmotionListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();

        refreshLayout.setOnRefreshListener(_refreshLayout -> refreshList(_refreshLayout));
        refreshLayout.setOnLoadMoreListener(_refreshLayout -> loadMore(_refreshLayout));

        listview.setOnItemClickListener((parent, view, position, id) -> {
            openItem(parent, view, position, id);
        });

        refreshLayout.autoRefresh(200, 100);
    }

    private void openItem(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the list is empty; position is used directly as an index into items.
        if(this.items != null && this.items.size() > 0){
            LastUpdateCartoonListRecord.Result item= this.items.get(position);
            if(item != null) {
                ActivityNavigator.startCartoonInfoActivity(this, item);
            }
        }
    }

    private void loadMore(RefreshLayout _refreshLayout) {
        // The arguments are the offset then the limit, unlike the size-then-offset order in
        // ChenRenListActivity. pageIndex 1 gives offset "20", and pageIndex 2 gives "40".
        RequestManager.request(new ApiRequest<>(false
                , DomesticListRecord.Input.buildInput(""+(this.pageIndex * 20), "20")
                , (DomesticListRecord response) -> onMoreLoaded(response)
                , (VolleyError error) -> onMoreError(error)));

    }

    private void onMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();
        if(getResources() != null){
            LogUtil.showToast(getResources().getString(R.string.net_error));
        }
    }

    private void onMoreLoaded(DomesticListRecord response) {
        // 1000 is the only code treated as success; a null response takes the error branch.
        if (response != null && 1000 == response.code) {
            if (response.result != null
                    && response.result.size() > 0) {
                int received = response.result.size();
                // The filter edits the response list in place.
                List<LastUpdateCartoonListRecord.Result> results= filterValidItems(response.result);
                if (results.size() > 0) {
                    this.items.addAll(results);
                    this.pageIndex++;
                    adapter.notifyDataSetChanged();
                    // A batch of fewer than 20 items sent goes to finishLoadMoreWithNoMoreData(); a
                    // full batch of 20 goes to finishLoadMore(), however many were valid.
                    if(received < 20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
                if(getResources() != null){
                    LogUtil.info(getResources().getString(R.string.refresh_no_more));
                }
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
     * that same list.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidItems(List<LastUpdateCartoonListRecord.Result> items) {
        Iterator<LastUpdateCartoonListRecord.Result> iterator = items.iterator();
        while(iterator.hasNext()){
            LastUpdateCartoonListRecord.Result r = iterator.next();
            if(r == null || TextUtils.isEmpty(r.id)){
                iterator.remove();
            }
        }
        return items;
    }


    private void refreshList(RefreshLayout _refreshLayout) {
        _refreshLayout.resetNoMoreData();
        // Resetting makes the next load-more ask for offset 20, right after the first batch.
        this.pageIndex = 1;
        RequestManager.request(new ApiRequest<>(false
                ,  DomesticListRecord.Input.buildInput("", "20")
                , (DomesticListRecord response) -> onRefreshLoaded(response)
                , (VolleyError error) -> onRefreshError(error)));
    }


    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        if(getResources() != null){
            LogUtil.showToast(getResources().getString(R.string.net_error));
        }
    }

    private void onRefreshLoaded(DomesticListRecord response) {
        // finishRefresh() runs before the response is checked, so it runs on every outcome.
        refreshLayout.finishRefresh();
        if (response != null && 1000 == response.code) {
            if (response.result != null
                    && response.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> results= filterValidItems(response.result);
                if (results.size() > 0) {
                    // Replaces the list, dropping any batches loaded earlier. If every item is
                    // filtered out, the old list stays and no message is shown.
                    this.items = results;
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
