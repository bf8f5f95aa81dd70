/*
 * Shows the users a profile follows (toAttentionUsers) in a 4-column grid. showGuanZhuUsers
 * rebuilds the rows: a type 0 header, a type 1 row per user, and a type 3 row when there are more
 * than 8 users. With none it adds the header and a type 2 empty row. The adapter is created in
 * onViewCreated, so showGuanZhuUsers must run after the view exists.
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
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
import com.garriren.vvdcomic.model.record.UserInfoRecord;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class DetailGuanZhuFragment extends BaseFragment2 {
    @ViewInject(id = R.id.guanzhu_recycler_view)
    private RecyclerView recycler_view;

    private GuanZhuUsersAdapter adapter;
    List<ListItem2> items = new ArrayList();
    String userId;

    /**
     * A null result or an empty list falls back to the header plus the empty row. For example, 3
     * users give 4 rows and no type 3 row.
     */
    public final void showGuanZhuUsers(String userId, UserInfoRecord.Result result) {
        this.userId = userId;
        if (result != null && result.toAttentionUsers.size() > 0) {
            this.items.clear();
            this.items.add(new ListItem2(0, 0));

            for (GuanZhuUsersRecord.Result aResult : result.toAttentionUsers) {
                this.items.add(new ListItem2(1, aResult));
            }

            if (result.toAttentionUsers.size() > 8) {
                this.items.add(new ListItem2(3, 1));
            }
        } else {
            this.items.clear();
            this.items.add(new ListItem2(0, 0));
            this.items.add(new ListItem2(2, null));
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.detail_guanzhu, null);
    }

    /**
     * Four columns, vertical, not reversed; the adapter reads this fragment's items.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 4, GridLayoutManager.VERTICAL, false);
        this.recycler_view.setLayoutManager(layoutManager);
        this.adapter = new GuanZhuUsersAdapter(this, (byte) 0);
        this.recycler_view.setAdapter(this.adapter);
    }
}
