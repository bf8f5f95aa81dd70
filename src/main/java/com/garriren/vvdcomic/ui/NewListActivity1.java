/*
 * Lists cartoon records page by page, with pull-to-refresh, pull-up load-more and a tap that opens
 * a record's detail screen. onCreate attaches a LatestListAdapter and the refresh layout
 * listeners, then starts a refresh. Each list request sends "7" as its third argument. Refresh
 * callbacks replace the shared records list and reset paging, and load-more callbacks append to it
 * and advance pageIndex. Both paths filter out null entries and entries with an empty id first,
 * and both set the refresh layout's finished or no-more-data state.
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
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 最新漫画列表页
 *
 */
public class NewListActivity1 extends BaseActivity {

    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Notified through notifyDataSetChanged whenever records is replaced or extended.
     */
    private LatestListAdapter adapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Records requested per call; a load-more response with fewer entries than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Pages held since the last refresh, starting at 1 for the refreshed first page; loadMore
     * multiplies it by pageSize.
     */
    private int pageIndex = 1;
    /**
     * Indexed by tap position in onItemClick; replaced by refresh, appended to by load-more.
     */
    List<LastUpdateCartoonListRecord.Result> records = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.LIST_PAGE, R.layout.activity_new_list);
        setBackText(getResources().getString(R.string.back));
        // The title comes from a fixed string literal, not from a resource.
        setTitle("Lastest");

        adapter = new LatestListAdapter(this);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener((p) -> {
            refresh(p);
        });
        refreshLayout.setOnLoadMoreListener((p) -> {
            loadMore(p);
        });
        listview.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            onItemClick(adapterView, view, i, l);
        });
        // Loads the first page through the refresh path, so pageIndex and the no-more-data flag
        // start from a reset state.
        refreshLayout.autoRefresh(200, 100);
    }

    /**
     * Removes null entries and entries whose id is null or empty, in place through the iterator,
     * and returns the same list object. For example, three results where one is null come back as
     * that list with two left. The list must support removal.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidRecords(List<LastUpdateCartoonListRecord.Result> records) {
        Iterator<LastUpdateCartoonListRecord.Result> iterator = records.iterator();

        while (iterator.hasNext()) {
            LastUpdateCartoonListRecord.Result result = iterator.next();
            if (result == null || TextUtils.isEmpty(result.id)) {
                iterator.remove();
            }
        }

        return records;
    }

    /**
     * 下拉刷新
     */
    private void refresh(RefreshLayout layout){
        // Undoes a no-more-data state left by load-more, so pulling up works again after the
        // refresh.
        refreshLayout.setNoMoreData(false);
        // Reset before sending, so the next load-more asks for what follows the first page.
        pageIndex=1;
        // The second argument is empty for the first page, while loadMore fills it with
        // pageIndex*pageSize.
        RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(false, HotOrNewCartoonListRecord.Input.buildInput("" + pageSize, "", "7"),
                this::onRefreshResult,
                this::onRefreshError));
    }

    /**
     * 下拉刷新回调
     */
    private void onRefreshResult(HotOrNewCartoonListRecord response){
        // Called first, so the refresh indicator always stops, including on bad responses.
        refreshLayout.finishRefresh();
        if (response != null && 1000 == response.code) {//请求成功
            if(response.result != null && response.result.size() > 0){ //显示数据
                List<LastUpdateCartoonListRecord.Result> results = filterValidRecords(response.result);
                if(results.size() > 0){
                    // records becomes the response's own filtered list. When filtering removes
                    // everything, the previous records stay displayed.
                    records = results;
                    adapter.notifyDataSetChanged();
                }
            }else{//请求成功，但没有数据
                // An empty success keeps the current list and only logs.
                if(getResources() != null)
                    LogUtil.info(getResources().getString(R.string.no_data));
            }
        } else {//请求失败 或 error_code!=1000
            if(getResources() != null)
                LogUtil.showToast(getResources().getString(R.string.request_api_failure));
        }
    }

    /**
     * 下拉刷新失败
     */
    private void onRefreshError(VolleyError error){
        // A transport error keeps the existing records unchanged.
        refreshLayout.finishRefresh();

        if(getResources() != null)
            LogUtil.showToast(getResources().getString(R.string.request_api_failure));
    }
    

    /***
     * item click
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Protects against taps before any data loads; the position maps straight into records.
        if (records != null && records.size() > 0) {
            LastUpdateCartoonListRecord.Result result = records.get(position);
            if (result != null) {
                ActivityNavigator.startCartoonInfoActivity(NewListActivity1.this, result);
            }
        }
    }
    /**
     * 上拉加载
     */
    private void loadMore(RefreshLayout layout){
        // The second argument grows with each page: "20" right after a refresh (1*20) and "40"
        // after one successful load-more (2*20).
        RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(false, HotOrNewCartoonListRecord.Input.buildInput("" + pageSize,  "" +pageIndex*pageSize, "7"),
                this::onLoadMoreResult,
                this::onLoadMoreError));
    }
    /**
     * 上拉加载回调处理
     */
    private void onLoadMoreResult(HotOrNewCartoonListRecord response){
        if (response != null && 1000 == response.code) {//请求成功
            if(response.result != null && response.result.size() > 0){ //显示数据
                // Counted before filtering, so invalid entries do not end paging early: 20
                // received with 2 invalid adds 18 and leaves load-more enabled.
                int received = response.result.size();
                List<LastUpdateCartoonListRecord.Result> results = filterValidRecords(response.result);
                if(results.size() > 0){
                    records.addAll(results);
                    // Advances only after valid records are added, so an empty or failed response
                    // repeats the same request on the next pull.
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                    // Fewer than pageSize received, such as 7 of 20, means the last page was
                    // reached.
                    if(received < pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else{
                        refreshLayout.finishLoadMore();
                    }

                }else{
                    // All entries were filtered out, so paging is marked finished.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{//请求成功，但没有数据
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(getResources().getString(R.string.no_data));
            }
        } else {//请求失败 或 error_code!=1000
            // Failure ends loading without setting no-more-data, which lets the user retry by
            // pulling again.
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.request_api_failure));

        }

    }
    /**
     * 上拉加载回调失败
     */
    private void onLoadMoreError(VolleyError error){
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.request_api_failure));
    }
}
