/*
 * Shows a paged list of cartoon records with pull-to-refresh and load-more, fetched through
 * RequestManager with a page size of 20 and a running offset. refresh resets offset to 0 and
 * replaces results, while loadMore sends the current offset and appends. Both success paths remove
 * null items and items with an empty id, and offset grows by the number the server returned.
 * Refresh must therefore run before loadMore so the offset starts from a fresh list. Tapping
 * a row opens the info screen for the result at that position.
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
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord.Input;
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

public class HotListActivity extends BaseActivity {
    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Rows shown by the list; a successful refresh replaces this reference, while load-more
     * appends to the existing list.
     */
    List<LastUpdateCartoonListRecord.Result> results = new ArrayList<>();
    /**
     * Start index sent with the next request; refresh resets it to 0 and each success raises it by
     * the number the server returned.
     */
    private int offset;
    /**
     * Page size sent with every request, and the threshold that decides whether a load-more page
     * was short.
     */
    private int pageSize = 20;
    private LastUpdateAdapter adapter;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_TITLE, R.layout.activity_hot_list);
        setBackText(getResources().getString(R.string.back));
        setTitle(getResources().getString(R.string.hot_update));
        centerTitle.setOnClickListener(new HotListRefreshClickListener(this));
        adapter = new LastUpdateAdapter(this);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        // Routes the layout's refresh and load-more events to this activity.
        refreshLayout.setOnRefreshListener(layout -> refresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        listview.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        refreshLayout.autoRefresh(200, 100);
    }

    private void refresh(RefreshLayout layout) {
        refreshLayout.setNoMoreData(false);
        // Reset before the request so refresh asks for the first page; onRefreshSuccess then adds
        // the returned count to this 0.
        offset = 0;
        RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(
                false,
                Input.buildInput("" + pageSize, "" + offset, "2"),
                this::onRefreshSuccess,
                this::onRefreshError));
    }

    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        LogUtil.showToast(getResources().getString(R.string.network_unusual));
    }

    private void onRefreshSuccess(HotOrNewCartoonListRecord data) {
        refreshLayout.finishRefresh();
        // Only a non-null record with code 1000 counts as success, and any other code shows the
        // network toast. An empty or all-invalid result leaves the old rows and the zero offset as
        // they are.
        if (data != null && 1000 == data.code) {
            if (data.result != null && data.result.size() > 0) {
                int fetched = data.result.size();
                List<LastUpdateCartoonListRecord.Result> list = filterValidResults(data.result);
                if (list.size() > 0) {
                    results = list;
                    // offset was 0 after refresh, so 20 returned items make it 20 for the next
                    // load-more, however many were kept.
                    offset += fetched;
                    adapter.notifyDataSetChanged();

                }
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.network_unusual));
        }
    }

    private void loadMore(RefreshLayout layout) {
        RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(
                false,
                Input.buildInput("" + pageSize, "" + offset, "2"),
                this::onLoadMoreSuccess,
                this::onLoadError));
    }

    private void onLoadMoreSuccess(HotOrNewCartoonListRecord data) {

        if (data != null && 1000 == data.code) {
            // Example: offset 20, with 15 items returned and all kept, gives 35 rows and offset
            // 35, and since 15 < 20 the no-more branch runs. The test uses the size the server
            // returned, so 20 returned with 2 lacking an id still counts as a full page.
            if (data.result != null && data.result.size() > 0) {
                int fetched = data.result.size();
                List<LastUpdateCartoonListRecord.Result> list = filterValidResults(data.result);
                if (list.size() > 0) {
                    results.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                offset += fetched;
                //不足一页时说明已没有更多数据
                if (fetched < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // A missing or empty result takes the same call as a short page.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.network_unusual));
        }
    }

    private void onLoadError(VolleyError error) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.network_unusual));
    }

    //移除空项及没有id的项
    private static List<LastUpdateCartoonListRecord.Result> filterValidResults(List<LastUpdateCartoonListRecord.Result> input) {
        // Removes entries in place through the iterator, which avoids
        // ConcurrentModificationException, so the input list must be modifiable. The same list is
        // returned, not a copy.
        for (Iterator<LastUpdateCartoonListRecord.Result> iter = input.iterator(); iter.hasNext(); ) {
            LastUpdateCartoonListRecord.Result item = iter.next();
            if (item == null || TextUtils.isEmpty(item.id)) {
                iter.remove();
            }
        }
        return input;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the ListView and indexes results directly, so it relies on rows
        // being shown in results order.
        if (results != null && results.size() > 0) {
            LastUpdateCartoonListRecord.Result result = results.get(position);
            if (result != null) {
                ActivityNavigator.startCartoonInfoActivity(this, result);
            }
        }
    }

}
