/*
 * Shows a paged list of recently updated cartoons that can be pulled to refresh or extended by
 * loading more, and each row opens that cartoon's detail screen. The intent extra "code" becomes
 * listType: a value of 1 makes every request use InputHW and the Hw callbacks, and any other value
 * uses Input. Both kinds of request share the same result handling. A refresh fetches the first
 * page and replaces results, a load-more fetches from the next offset and appends, and pageIndex
 * links the two. Every page passes through removeInvalid before it is shown.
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
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord.Result;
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

public class UpdateListActivity extends BaseActivity  {

    @ViewInject(id = R.id.listview)
    private ListView listview;
    
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private UpdateListAdapter adapter;
    private int pageSize = 20;
    /**
     * Count of pages held in results. Refresh resets it to 1, and it only grows when a load-more
     * appends at least one valid item.
     */
    private int pageIndex = 1;
    /**
     * Rows read by position in onItemClick. A refresh replaces the whole list and a load-more
     * appends to it.
     */
    List<Result> results = new ArrayList<LastUpdateCartoonListRecord.Result>();
    /**
     * Read from the "code" extra, defaulting to 0. A value of 1 selects the InputHW requests, and
     * the value is also handed on when a row is opened.
     */
    int listType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.UPDATE_LIST, R.layout.activity_update_list );

        listType = getIntent().getIntExtra("code",0);

        setBackText(getResources().getString(R.string.all_type));
        setTitle(getResources().getString(R.string.update));

        adapter = new UpdateListAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();

        refreshLayout.setOnRefreshListener(refreshlayout -> requestRefresh(refreshlayout));

        refreshLayout.setOnLoadMoreListener(refreshlayout -> requestLoadMore(refreshlayout));

        listview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        refreshLayout.autoRefresh(200,100);
    }

    /**
     * The offset is pageIndex * pageSize as a string. Right after a refresh pageIndex is 1, so it
     * asks from "20"; after one successful load-more it asks from "40".
     */
    private void requestLoadMore(RefreshLayout refreshlayout) {
        ApiRequest request;
        if(listType == 1){
            request = new ApiRequest<LastUpdateCartoonListRecord>(false,
                    LastUpdateCartoonListRecord.InputHW.buildInput("" + pageSize, "" + pageIndex * pageSize)
                    , response -> onHwLoadMoreSuccess(response), error -> onHwLoadMoreError(error));
        }else{
            request = new ApiRequest<LastUpdateCartoonListRecord>(false,
                    LastUpdateCartoonListRecord.Input.buildInput("" + pageSize, "" + pageIndex * pageSize)
                    , response -> onLoadMoreSuccess(response), error -> onLoadMoreError(error));
        }
        RequestManager.request(request);
    }

    /**
     * A failure leaves pageIndex as it was, so the next load-more retries the same offset. The
     * toast is skipped when getResources returns null.
     */
    private void onLoadMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();

        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.net_work_error));

        }
    }

    private void onLoadMoreSuccess(LastUpdateCartoonListRecord response) {
        // Only a non-null response with code 1000 is treated as data; anything else takes the
        // network-error path.
        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                int count = response.result.size();
                List<Result> ss = removeInvalid(response.result);
                if(ss.size() > 0 ){
                    results.addAll(ss);
                    pageIndex++;
                     adapter.notifyDataSetChanged();
                    // The size checked is before filtering. A full page of 20 with 2 entries
                    // lacking an id still counts as 20, so finishLoadMore() is called.
                    if(count < pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null or empty result list calls finishLoadMoreWithNoMoreData() and only logs
                // the no-more-data text, with no toast.
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(this.getResources().getString(R.string.nomore_data));
            }
        } else {
            refreshLayout.finishLoadMore();

            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.net_work_error));

            }
        }
    }

    /**
     * Handles load-more pages for listType 1 with the same steps as onLoadMoreSuccess.
     */
    private void onHwLoadMoreSuccess(LastUpdateCartoonListRecord response) {
        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                int count = response.result.size();
                List<Result> ss = removeInvalid(response.result);
                if(ss.size() > 0 ){
                    results.addAll(ss);
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                    if(count < pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(this.getResources().getString(R.string.nomore_data));
            }
        } else {
            refreshLayout.finishLoadMore();

            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.net_work_error));

            }
        }
    }

    private void requestRefresh(RefreshLayout refreshlayout) {
        refreshlayout.resetNoMoreData();
        // Resetting to 1 means the load-more after this refresh asks from offset pageSize, just
        // past the single page a refresh fetches.
        pageIndex = 1;
        ApiRequest request;
        if(listType == 1){
            request = new ApiRequest<LastUpdateCartoonListRecord>(false,
                    LastUpdateCartoonListRecord.InputHW.buildInput("" + pageSize, "")
                    , response -> showListResult(response), error -> onListError(error));

        }else{
            request = new ApiRequest<LastUpdateCartoonListRecord>(false,
                    LastUpdateCartoonListRecord.Input.buildInput("" + pageSize, "")
                    , response -> showRefreshResult(response), error -> onRefreshFailed(error));

        }
        RequestManager.request(request);

    }

    private void onRefreshFailed(VolleyError error) {
        refreshLayout.finishRefresh();

        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.net_work_error));

        }

    }

    private void onHwLoadMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();

        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.net_work_error));

        }
    }

    private void onListError(VolleyError error) {
        refreshLayout.finishRefresh();

        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.net_work_error));

        }

    }

    /**
     * position indexes results directly, so results must hold the rows in the order they are
     * shown. A tap on an empty list is ignored.
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(results != null && results.size() > 0 ){
            Result result = results.get(position);
            if( result != null){
                ActivityNavigator.startCartoonInfoActivityWithChapter(UpdateListActivity.this, result, listType);
            }
        }

    }

    /**
     * finishRefresh() runs on every outcome. On success the filtered list replaces results instead
     * of being merged, and if every entry was invalid the old rows stay. The return stops the
     * no-more-data log on the success path.
     */
    private void showRefreshResult(LastUpdateCartoonListRecord response) {
        refreshLayout.finishRefresh();

        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                List<Result> ss = removeInvalid(response.result);
                if(ss.size() > 0 ){
                    results = ss;
                    adapter.notifyDataSetChanged();
                }
                return;
            } else {
                if (getResources() != null) {
                    LogUtil.info(this.getResources().getString(R.string.nomore_data));

                }
            }
        } else {
            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.net_work_error));

            }
        }
    }

    /**
     * Refresh handler for listType 1, with the same steps as showRefreshResult.
     */
    private void showListResult(LastUpdateCartoonListRecord response) {
        refreshLayout.finishRefresh();

        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                List<Result> ss = removeInvalid(response.result);
                if(ss.size() > 0 ){
                    results = ss;
                    adapter.notifyDataSetChanged();
                }
                return;
            } else {
                if (getResources() != null) {
                    LogUtil.info(this.getResources().getString(R.string.nomore_data));

                }
            }
        } else {
            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.net_work_error));

            }
        }
    }

    /**
     * Filters in place with Iterator.remove and returns the same list, so the list must allow
     * removal. Entries that are null or have an empty id are dropped; for example [a, null, b with
     * id ""] becomes [a].
     */
    private static List<Result> removeInvalid(List<Result> result){
        Iterator<Result> it = result.iterator();
        while (it.hasNext()){
            Result res = it.next();
            if( res == null || TextUtils.isEmpty(res.id)){
                it.remove();
            }
        }
        return result;
    }
}
