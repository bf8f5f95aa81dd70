/*
 * Shows a user's followers (fromAttentionUsers) in a 4-column grid. showFenSiUsers rebuilds the
 * rows: a type 0 header, a type 1 row per user, and a type 3 row when there are more than 8 users.
 * With no users it adds the header and a type 2 empty row instead. The adapter is only created in
 * onViewCreated, so showFenSiUsers and refreshList must not be called before the view exists.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.FenSiUsersRecord;
import com.garriren.vvdcomic.model.record.UserInfoRecord;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class DetailFenSiFragment extends BaseFragment2 {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private FenSiUsersAdapter adapter;
    List<CollectListEntry> items = new ArrayList();
    Refreshable listener;
    String userId;

    public final void setListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * A null result or an empty follower list falls back to the header plus the empty row. For
     * example, 10 followers give 12 rows: the header, 10 users and the type 3 row.
     */
    public final void showFenSiUsers(String userId, UserInfoRecord.Result result) {
        this.userId = userId;
        if (result != null && result.fromAttentionUsers.size() > 0) {
            this.items.clear();
            this.items.add(new CollectListEntry(0, 0));

            for (FenSiUsersRecord.Result aResult : result.fromAttentionUsers) {
                this.items.add(new CollectListEntry(1, aResult));
            }

            if (result.fromAttentionUsers.size() > 8) {
                this.items.add(new CollectListEntry(3, 1));
            }
        } else {
            this.items.clear();
            this.items.add(new CollectListEntry(0, 0));
            this.items.add(new CollectListEntry(2, null));
        }

        this.adapter.notifyDataSetChanged();
    }

    public final void refreshList() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are not applied.
        return inflater.inflate(R.layout.detail_fensi, null);
    }

    /**
     * Four columns per row, vertical, not reversed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 4, GridLayoutManager.VERTICAL, false);
        this.recycler_view.setLayoutManager(layoutManager);
        this.adapter = new FenSiUsersAdapter(this, (byte) 0);
        this.recycler_view.setAdapter(this.adapter);
    }
}
