/*
 * Loads one batch of cartoons for the status passed in the lzStatus argument, and shows up to 15
 * of them in a three-column RecyclerView grid. onCreate reads the argument and sends the request.
 * onViewCreated attaches the spacing decoration, a three-span GridLayoutManager and the adapter,
 * and both the decoration and the adapter read items directly. Valid results are stored in items
 * when they arrive, and the adapter is notified only if it already exists.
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
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CartoonListFragment extends BaseFragment2 {
    /**
     * Read by position from CartoonListAdapter and CartoonListItemDecoration. This class only
     * appends to it.
     */
    List<MainItem> items = new ArrayList<>();
    @ViewInject(id = R.id.vvd_id_fragment_data_rv)
    private RecyclerView mRecycleView;
    private CartoonListAdapter adapter;
    /**
     * The default is "1" and is overwritten from the arguments. A Bundle without the lzStatus key
     * yields null here, and that null is then sent with the request.
     */
    private String status = "1";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("lzStatus");
        }
        // The request is built after status is read, because status is its second input argument.
        // Results go to onCartoonsLoaded.
        RequestManager.request(new ApiRequest<>(
                false,
                BiaoQianCartoonListRecord.Input.buildInput("20", status),
                this::onCartoonsLoaded,
                CartoonListFragment::onRequestError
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
            // 12dp at the outer edges and 10dp between columns, matched to the three spans set
            // just below.
            mRecycleView.addItemDecoration(new CartoonListItemDecoration(this, UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
            GridLayoutManager robustGridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(robustGridLayoutManager);
            adapter = new CartoonListAdapter(this);
            mRecycleView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    private void onCartoonsLoaded(BiaoQianCartoonListRecord response) {
        // Only a response with code 1000 and a non-empty result list is accepted; items is not
        // touched otherwise.
        if (response == null || 1000 != response.code) {
            return;
        }
        if (response.result == null || response.result.size() <= 0) {
            return;
        }
        // The entries are LastUpdateCartoonListRecord.Result objects, so the same filtering and
        // MainItem wrapping as in CartoonGridFragment apply.
        final List<LastUpdateCartoonListRecord.Result> data = response.result;
        // Drops null entries and entries with an empty id, editing the response list in place
        // through the iterator.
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
            // This is null while the view is not yet created. items is kept anyway and read once
            // the adapter is set.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private static void onRequestError(VolleyError error) {
    }
}
