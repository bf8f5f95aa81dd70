/*
 * Shows one grid of the most recently updated cartoons as a tab page. onCreate reads the
 * "lzStatus" argument and sends a single request for 20 entries before any view exists.
 * onViewCreated sets up a three-column grid backed by LatestAdapter, and onListLoaded appends up
 * to nine valid entries to items, which the adapter reads directly.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LatestUpdateFragment extends BaseFragment2 {
    private LatestAdapter adapter;
    @ViewInject(id = R.id.recycleview)
    private RecyclerView mRecycleView;

    /**
     * Starts as "1" and is replaced by the "lzStatus" argument whenever arguments are set.
     */
    private String status = "1";
    /**
     * Read directly by LatestAdapter for its count, view types and bound data.
     */
    List<ListItem> items = new ArrayList<>();

    /**
     * Entries that are null or have an empty id are removed from response.result itself. The rest
     * are appended to items, never replacing it, and the adapter is notified only if something was
     * added. A bad code, a null response or an empty list changes nothing.
     */
    private void onListLoaded(LastUpdateCartoonListRecord response) {

        if (response != null
                && 1000 == response.code
                && response.result != null
                && response.result.size() > 0) {
            List<LastUpdateCartoonListRecord.Result> list = response.result;
            for (Iterator<LastUpdateCartoonListRecord.Result> it = list.iterator(); it.hasNext(); ) {
                LastUpdateCartoonListRecord.Result result = it.next();
                if (result == null || TextUtils.isEmpty(result.id)) {
                    it.remove();
                }
            }
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    int count = 8;
                    // The loop stops once i passes 8, so at most nine entries are added; 20 valid
                    // results give 9 items.
                    if (i > count) {
                        break;
                    }
                    items.add(new ListItem(list.get(i)));
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    private void onLoadError(VolleyError e) {
        // An answer that comes after the page has left its screen has no resources to read.
        if (getActivity() == null) {
            return;
        }
        LogUtil.info(getResources().getString(R.string.network_error) + "~");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("lzStatus");
        }

        // The request is sent once per fragment creation, with "20" and an empty second argument.
        ApiRequest<LastUpdateCartoonListRecord> req = new ApiRequest<>(false,
                LastUpdateCartoonListRecord.InputHW.buildInput("20", ""),
                response -> onListLoaded(response),
                error -> onLoadError(error));
        RequestManager.request(req);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latest12_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            mRecycleView.setFadingEdgeLength(0);
            // The decoration is given this fragment along with 12dp and 10dp spacing values.
            mRecycleView.addItemDecoration(new CartoonColumnDecoration(this, UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(manager);
            adapter = new LatestAdapter(this);
            mRecycleView.setAdapter(adapter);
        }catch (Exception e){

        }

    }
}
