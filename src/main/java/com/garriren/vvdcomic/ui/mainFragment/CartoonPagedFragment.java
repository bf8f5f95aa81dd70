/*
 * Shows a paged, pull-to-refresh grid of cartoons in a GridView inside a SmartRefreshLayout. A
 * refresh asks for the first page and replaces the cartoons list. A load-more asks for the next
 * offset, appends to the list and advances pageIndex. Every result path ends the layout's refresh
 * or load-more state, and every non-empty result passes through filterValid before use. Tapping an
 * entry opens CartoonInfoAndCatalogActivity with that entry.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CartoonPagedFragment extends BaseFragment2 {

    /**
     * The number of entries asked for per request; it is also the step of the load-more offset.
     */
    private int pageSize = 30;
    /**
     * The number of pages loaded so far; the next load-more starts at pageIndex * pageSize. It is
     * reset to 1 on refresh and raised only after a load-more that adds entries.
     */
    private int pageIndex = 1;

    @ViewInject(id = R.id.vvd_id_main_data_list)
    private GridView listview;
    @ViewInject(id = R.id.vvd_id_refresh_layout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Package-private, and replaced by a different list object on each refresh. Code in this
     * package must read the field each time rather than keep a reference to the list.
     */
    List<LastUpdateCartoonListRecord.Result> cartoons = new ArrayList<>();

    private LastUpdateGridAdapter adapter;

    /**
     * Removes null entries and entries with an empty id from the given list itself, and returns
     * that same list. An all-invalid list comes back empty. The list must support Iterator.remove,
     * or UnsupportedOperationException is thrown.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValid(List<LastUpdateCartoonListRecord.Result> list) {
        for (Iterator<LastUpdateCartoonListRecord.Result> iterator = list.iterator(); iterator.hasNext(); ) {
            LastUpdateCartoonListRecord.Result it = iterator.next();
            if (it == null || TextUtils.isEmpty(it.id)) {
                iterator.remove();
            }
        }
        return list;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not applied.
        return inflater.inflate(R.layout.vvd_fragment_main_data, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is set before any request starts, so the success callbacks can notify it
        // without a null check.
        adapter = new LastUpdateGridAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        CartoonPagedFragment fragment = this;
        refreshLayout.setOnRefreshListener(refreshLayout -> fragment.onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> fragment.onLoadMore(refreshLayout));
        listview.setOnItemClickListener((parent, itemView, position, id) -> fragment.onItemClick(parent, itemView, position, id));
        // No request is sent directly here; the first page is loaded through the refresh started
        // by this call.
        refreshLayout.autoRefresh(200, 100);
    }

    private void onItemClick(AdapterView parent, View itemView, int position, long id) {
        // An empty list means nothing has loaded yet, so the tap is ignored. Otherwise the
        // GridView position indexes cartoons directly.
        if (cartoons == null || cartoons.size() <= 0) {
            return;
        }
        LastUpdateCartoonListRecord.Result data = cartoons.get(position);
        if (data == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CartoonInfoAndCatalogActivity.class);
        // The entry itself is sent under "result", and "chenren_code" is fixed at 1.
        intent.putExtra("result", data);
        intent.putExtra("chenren_code", 1);
        startActivity(intent);
        // This must come right after startActivity so the slide animations apply to that
        // transition.
        getActivity().overridePendingTransition(R.anim.vvd_slide_in_from_bottom, R.anim.vvd_slide_out_to_bottom);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        CartoonPagedFragment fragment = this;
        RequestManager.request(new ApiRequest<>(
                false,
                LastUpdateCartoonListRecord.InputHW.buildInput("" + pageSize, "" + pageIndex * pageSize),
                response -> fragment.onLoadMoreSuccess(response),
                error -> fragment.onLoadMoreError(error)
        ));
    }

    private void onLoadMoreError(VolleyError error) {
        // Ends the load-more state so the layout can start another load-more; pageIndex is left
        // unchanged.
        refreshLayout.finishLoadMore();
        if (getActivity() != null) {
            getResources();
        }
    }

    private void onLoadMoreSuccess(LastUpdateCartoonListRecord response) {
        // A missing response or a code other than 1000 ends load-more normally and shows the
        // input_empty toast, so the same offset can be asked for again.
        if (response == null || 1000 != response.code) {
            refreshLayout.finishLoadMore();
            if (getActivity() != null) {
                LogUtil.showToast(getResources().getString(R.string.input_empty));
            }
            return;
        }
        // An empty page marks the end of the data. This blocks further load-more until onRefresh
        // calls resetNoMoreData.
        if (response.result == null || response.result.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (getActivity() != null) {
                LogUtil.info(getResources().getString(R.string.request_data_empty));
            }
            return;
        }
        List<LastUpdateCartoonListRecord.Result> validResults = filterValid(response.result);
        if (validResults.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Appends, and raises pageIndex only after entries were added, so a failed load asks for
        // the same offset next time.
        cartoons.addAll(validResults);
        pageIndex++;
        adapter.notifyDataSetChanged();
        // Fewer than 20 valid entries counts as the last page even though 30 are requested. For
        // example, 25 valid entries keep load-more open, but 19 close it.
        if (validResults.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data flag set by load-more and restarts at page 1. The request then
        // goes out with an empty offset.
        refreshLayout.resetNoMoreData();
        pageIndex = 1;
        CartoonPagedFragment fragment = this;
        RequestManager.request(new ApiRequest<>(
                false,
                LastUpdateCartoonListRecord.InputHW.buildInput("" + pageSize, ""),
                response -> fragment.onRefreshSuccess(response),
                error -> fragment.onRefreshError(error)
        ));
    }

    private void onRefreshError(VolleyError error) {
        // Ends the refresh state and leaves cartoons as it was.
        refreshLayout.finishRefresh();
        if (getActivity() != null) {
            getResources();
        }
    }

    private void onRefreshSuccess(LastUpdateCartoonListRecord response) {
        // The refresh state is ended before any check, so every success path stops it.
        refreshLayout.finishRefresh();
        if (response == null || 1000 != response.code) {
            if (getActivity() != null) {
                LogUtil.showToast(getResources().getString(R.string.input_empty));
            }
            return;
        }
        if (response.result == null || response.result.size() <= 0) {
            if (getActivity() != null) {
                LogUtil.info(getResources().getString(R.string.request_data_empty));
            }
            return;
        }
        List<LastUpdateCartoonListRecord.Result> validResults = filterValid(response.result);
        if (validResults.size() > 0) {
            // The filtered list replaces cartoons. If filtering leaves nothing, the old entries
            // stay shown.
            cartoons = validResults;
            adapter.notifyDataSetChanged();
        }
    }
}
