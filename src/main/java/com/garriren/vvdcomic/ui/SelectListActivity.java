/*
 * Lists cartoons for one combination of status ("lz"), region ("dq") and label ("label") taken
 * from the launching intent, fetched 20 at a time. onCreate reads the extras, registers
 * refreshList as the layout's refresh listener and loadMore as its load-more listener, then calls
 * autoRefresh(200, 100). refreshList normalises the filters and fetches the first page, replacing
 * items; loadMore fetches the page at offset pageIndex * pageSize and appends it. Both routes pass
 * results through filterValidItems before they reach items, which onItemClicked indexes by row
 * position.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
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
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectListActivity extends BaseActivity {
    @ViewInject(id = R.id.listview)
    private ListView listview;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private int pageSize = 20;
    /**
     * Counts the pages already held. refreshList resets it to 1 and each non-empty load-more batch
     * adds one.
     */
    private int pageIndex = 1;
    /**
     * Row source for clicks; a refresh replaces it and a load-more appends to it.
     */
    List<LastUpdateCartoonListRecord.Result> items = new ArrayList<>();
    private CartoonListAdapter2 adapter;

    /**
     * Holds the raw intent value at first; refreshList then rewrites it in place into the value
     * sent to the server.
     */
    private String status = "";
    private String region = "";
    private String label = "";

    /**
     * Removes, in place through the iterator, entries that are null or have an empty id, and
     * returns the same list, so the caller's record.result is changed too. An input with no valid
     * entries comes back empty.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidItems(List<LastUpdateCartoonListRecord.Result> items) {
        Iterator<LastUpdateCartoonListRecord.Result> it = items.iterator();
        while (it.hasNext()) {
            LastUpdateCartoonListRecord.Result m = it.next();
            if (m == null || TextUtils.isEmpty(m.id)) {
                it.remove();
            }
        }
        return items;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            // These three extras are the only filter inputs to both requests.
            status = intent.getStringExtra("lz");
            region = intent.getStringExtra("dq");
            label = intent.getStringExtra("label");

        } catch (Exception ex){
            finish();
        }
        
        super.onCreate(savedInstanceState);
        
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.ui_second_vertical);
        setBackText(" ");
        // The title shows the raw label extra, set before refreshList rewrites "All" to an empty
        // string.
        setTitle(label);
        centerTitle.setVisibility(View.GONE);

        adapter = new CartoonListAdapter2(this, (byte) 0);
        listview.setAdapter(adapter);

        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(rf -> refreshList(rf));
        refreshLayout.setOnLoadMoreListener(rf -> loadMore(rf));

        listview.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
        refreshLayout.autoRefresh(200, 100);
    }

    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        // position is used directly as an index into items, so items must stay in step with the
        // rows the adapter displays.
        if (items != null && items.size() > 0) {
            LastUpdateCartoonListRecord.Result item = items.get(position);

            if (item != null) {
                ActivityNavigator.startCartoonInfoActivity(this, item);
            }
        }

    }

    /**
     * The offset is pageIndex * pageSize. After a refresh pageIndex is 1, so the first call asks
     * for "20"; after one successful batch, the next call asks for "40". The filters are the
     * values refreshList left behind.
     */
    private void loadMore(RefreshLayout rf) {
        RequestManager.request(new ApiRequest<>(
                false,
                CartoonColumnListRecord.Input.buildInput(status, region, label, pageSize + "", (pageIndex * pageSize) + ""),
                record -> {
                    handleLoadResult(record);
                },
                error -> showLoadError(error)
        ));
    }

    private void showLoadError(VolleyError error) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.error_network));
    }

    private void handleLoadResult(CartoonColumnListRecord record) {
        // 1000 is the success code. Any other code, or a null record, ends with finishLoadMore()
        // and a network-error toast.
        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                int returnedCount = record.result.size();
                List<LastUpdateCartoonListRecord.Result> validItems =
                        filterValidItems(record.result);
                if (validItems.size() > 0) {
                    items.addAll(validItems);
                    // pageIndex moves only when valid rows were added, so a batch with no valid
                    // rows leaves the offset unchanged for the next attempt.
                    pageIndex++;
                    adapter.notifyDataSetChanged();

                    // The count before filtering decides the branch: 20 returned items call
                    // finishLoadMore(), even with one dropped, while 13 returned items call
                    // finishLoadMoreWithNoMoreData().
                    if (returnedCount < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                LogUtil.info(getResources().getString(R.string.error_no_more));
            }
        } else {
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.error_network));
        }
    }

    private void refreshList(RefreshLayout rf) {
        // Calls setNoMoreData(false) and resets pageIndex before the request, so the next loadMore
        // starts from the second page.
        refreshLayout.setNoMoreData(false);
        pageIndex = 1;
        // Map the status label to its request code once; later refreshes keep the mapped code
        if (!status.isEmpty() && !status.equals("1") && !status.equals("2")) {
            // For example, "Serialization" becomes "1", "All" becomes "", and any other non-empty
            // text becomes "2". The values "1" and "2" are left as they are.
            status = status.equals("All") ? "" : status.equals("Serialization") ? "1" : "2";
        }
        // Region and label use "All" to mean no filter and are sent as empty strings.
        if (region.equals("All")) {
            region = "";
        }
        if (label.equals("All")) {
            label = "";
        }

        // An empty offset asks for the first page.
        RequestManager.request(new ApiRequest<>(
                false,
                CartoonColumnListRecord.Input.buildInput(status, region, label, pageSize + "", ""),
                record -> {
                    handleRefreshResult(record);
                },
                error -> showRefreshError(error)
        ));
    }

    private void showRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();

        if (getResources() != null)
            LogUtil.showToast(getResources().getString(R.string.error_network));
    }

    private void handleRefreshResult(CartoonColumnListRecord record) {
        // finishRefresh() is called for every outcome, before the result is inspected.
        refreshLayout.finishRefresh();
        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> cartoons =
                        filterValidItems(record.result);
                if (cartoons.size() > 0) {
                    // The filtered list replaces items outright. If every returned entry was
                    // invalid, the previous rows stay on screen.
                    items = cartoons;
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (getResources() != null)
                    LogUtil.info(getResources().getString(R.string.error_no_more));
            }
        } else {
            if (getResources() != null)
                LogUtil.showToast(getResources().getString(R.string.error_network));
        }
    }

}
