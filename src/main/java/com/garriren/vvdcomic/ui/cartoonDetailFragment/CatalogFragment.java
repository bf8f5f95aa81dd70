/*
 * Chapter list page of the comic detail screen: the host CartoonInfoAndCatalogActivity's comic,
 * its chapters in pages of 20 from the catalog request (newest first, oldest first when reversed),
 * each row opening the reader at that chapter; scrolling to the end loads the next page.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CatalogFragment extends BaseFragment2 {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Each loaded page is appended in arrival order, and nothing in this class clears the list.
     */
    List<CatalogItem> catalogItems = new ArrayList<>();
    CatalogAdapter adapter;
    /**
     * Taken from the host activity when the view is created. Its id keys every catalog request.
     */
    LastUpdateCartoonListRecord.Result cartoonInfo;
    /**
     * False: newest chapter first (sort "1"); true: oldest first (sort "0").
     */
    boolean reversed = false;
    /**
     * Updated from the reply's chapterCounts on every successful page.
     */
    int totalCount = 0;
    /**
     * Pages loaded oldest first (loadMoreItems) and newest first (loadNextPage).
     */
    int loadPage = 0;
    /**
     * Number of newest-first pages loaded so far. Its starting value 0 is also the page of the
     * first request.
     */
    int pageIndex = 0;
    private int pageSize = 20;
    RackDao rackManager;
    /**
     * Copied from the host's cartoonCode. A value of 1 sends InputHW requests, and any other value
     * sends Input requests.
     */
    int chenrenCode = 0;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast means this page works only inside CartoonInfoAndCatalogActivity. That
        // activity's cartoon must already be set, because requestPage reads cartoonInfo.id.
        cartoonInfo = ((CartoonInfoAndCatalogActivity) getActivity()).cartoon;
        chenrenCode = ((CartoonInfoAndCatalogActivity) getActivity()).cartoonCode;
        rackManager = new RackDao(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CatalogAdapter(this);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        // The first newest-first page is requested as soon as the list is ready.
        loadNextPage(pageIndex);
    }

    /**
     * Next page of the newest-first catalog.
     */
    void loadNextPage(int page) {
        requestPage(page, "1");
    }

    /**
     * Next page of the oldest-first catalog.
     */
    void loadMoreItems(int page) {
        requestPage(page, "0");
    }

    private void requestPage(int page, String sort) {
        // start is the offset of the page's first chapter. For example, page 2 with pageSize 20
        // gives "40", so the request covers chapters 40 to 59 in the chosen sort.
        String start = pageSize * page + "";
        // Both request forms take the same arguments; only the input class changes with
        // chenrenCode.
        ApiRequest<CatalogListRecord> request = chenrenCode == 1 ?
                new ApiRequest<>(false, CatalogListRecord.InputHW.buildInput(cartoonInfo.id, start, pageSize + "", sort),
                        response -> onPageLoaded(response),
                        error -> onPageError(error)) :
                new ApiRequest<>(false, CatalogListRecord.Input.buildInput(cartoonInfo.id, start, pageSize + "", sort),
                        response -> onPageLoaded(response),
                        error -> onPageError(error));
        RequestManager.request(request);
    }

    private void onPageLoaded(CatalogListRecord record) {
        // An answer that comes after the page has left its screen has no resources to read.
        if (getActivity() == null) {
            return;
        }
        // Only code 1000 counts as a reply. Anything else is reported like a network problem.
        if (record != null && 1000 == record.code) {
            totalCount = record.chapterCounts;
            int added = 0;
            if (record.result != null) {
                for (CatalogListRecord.Result result : record.result) {
                    // Null rows and rows without an articleId are left out of catalogItems.
                    if (result != null && !TextUtils.isEmpty(result.articleId)) {
                        catalogItems.add(new CatalogItem(result));
                        added++;
                    }
                }
            }
            // The counter that advances depends on reversed when the reply arrives, not on the
            // sort of the request that produced it.
            if (reversed) {
                loadPage++;
            } else {
                pageIndex++;
            }
            adapter.notifyDataSetChanged();
            // The end is judged on the raw reply size, skipped rows included. A page of 20 with
            // one blank row still allows more loading, while 19 rows or none ends loading for
            // good.
            if (record.result == null || record.result.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            // Failure still ends the load-more state, so another load can start.
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.problem_network));
        }
    }

    private void onPageError(VolleyError error) {
        // Same guard as in onPageLoaded, because getResources throws once the fragment is detached
        // from its activity.
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.problem_network));
    }
}
