/*
 * Fetches one batch of cartoons and shows up to 15 of them in a three-column RecyclerView grid.
 * The request is sent in onCreate, before any view exists. The RecyclerView, its spacing
 * decoration and the adapter are set up in onViewCreated, and both the decoration and the adapter
 * read this fragment's items list directly. Because the response can arrive before or after the
 * adapter exists, valid results are stored in items first, and the adapter is notified only if it
 * is already set.
 */
package com.garriren.vvdcomic.ui.mainFragment;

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

public final class CartoonGridFragment extends BaseFragment2 {
    /**
     * Shared with CartoonGridAdapter and CartoonGridItemDecoration, which index into it by adapter
     * position. In this class entries are only ever appended to it.
     */
    List<MainItem> items = new ArrayList<>();

    @ViewInject(id = R.id.vvd_id_fragment_data_rv)
    private RecyclerView mRecycleView;
    private CartoonGridAdapter adapter;
    /**
     * Overwritten by the lzStatus argument whenever arguments are present.
     */
    private String status = "1";

    private void onRequestError(VolleyError error) {
        // getContext() is null once the fragment is detached, and getResources() would then throw,
        // so the log line is skipped.
        if (getContext() != null) {
            LogUtil.info(getResources().getString(R.string.request_data_empty_desc) + "~");
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("lzStatus");
        }
        // Asks for "20" with an empty second argument. Success goes to onCartoonsLoaded and
        // failure to onRequestError.
        RequestManager.request(new ApiRequest<>(
                false,
                LastUpdateCartoonListRecord.Input.buildInput("20", ""),
                this::onCartoonsLoaded,
                this::onRequestError
        ));
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vvd_fragment_data, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mRecycleView.setFadingEdgeLength(0);
            // The outer edges get 12dp and the gaps between columns get 10dp; the decoration picks
            // between the two per column.
            mRecycleView.addItemDecoration(new CartoonGridItemDecoration(this, UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
            // The three spans must match the position % 3 column math in
            // CartoonGridItemDecoration.
            GridLayoutManager robustGridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(robustGridLayoutManager);
            adapter = new CartoonGridAdapter(this);
            mRecycleView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    private void onCartoonsLoaded(LastUpdateCartoonListRecord response) {
        // Only a response with code 1000 and a non-empty result list is used; anything else leaves
        // items untouched.
        if (response == null || 1000 != response.code) {
            return;
        }
        if (response.result == null || response.result.size() <= 0) {
            return;
        }
        final List<LastUpdateCartoonListRecord.Result> data = response.result;
        // Removes null entries and entries with an empty id from response.result in place. The
        // iterator is used so the list can shrink during the walk.
        for (Iterator<LastUpdateCartoonListRecord.Result> iterator = data.iterator(); iterator.hasNext(); ) {
            LastUpdateCartoonListRecord.Result it = iterator.next();
            if (it == null || TextUtils.isEmpty(it.id)) {
                iterator.remove();
            }
        }
        if (data.size() > 0) {
            // show at most 15 cartoons
            for (int i = 0; i < data.size() && i <= 14; i++) {
                MainItem mainItem = new MainItem(1, data.get(i));
                items.add(mainItem);
            }
            // adapter is null if the response arrives before onViewCreated; the adapter built
            // there still reads the filled items.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
