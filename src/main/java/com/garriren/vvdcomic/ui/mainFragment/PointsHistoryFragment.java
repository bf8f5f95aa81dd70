/*
 * Shows the stored spending records in a vertical RecyclerView. Once the view exists, it opens a
 * JiFenDao, attaches a HistoryAdapter that reads the items list directly, and sends message 1 to
 * RefreshHandler. That handler loads the records into items on the looper of the thread that
 * created the fragment, then refreshes the adapter. The DAO, adapter and list are package-visible
 * because those helpers use them.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public final class PointsHistoryFragment extends BaseFragment2 implements View.OnClickListener{
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;//获取金币记录
    HistoryAdapter adapter;
    JiFenDao jifenDao;
    /**
     * Starts empty, so no rows appear until RefreshHandler has handled its message.
     */
    List<HistoryItem> items = new ArrayList<>();
    private Handler handler = new RefreshHandler(this);

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jifen_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jifenDao = new JiFenDao(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter(this);
        recycler_view.setAdapter(adapter);

        // Sent only after the DAO and adapter exist, since the handler uses both; the load runs on
        // a later turn of the looper, not inline.
        handler.sendEmptyMessage(1);

    }

}
