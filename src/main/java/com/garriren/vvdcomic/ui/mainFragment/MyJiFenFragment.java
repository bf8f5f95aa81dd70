/*
 * Reads the coin records once, when the view is created, and shows each as a single text line in a
 * plain ArrayAdapter list. The order is whatever getReadRecords returns, and the list is not
 * reloaded while the view lives.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coins earned (JiFenDao's type 1 records), newest first: the first tab of
 * JiFenMingxiActivity.
 */
public final class MyJiFenFragment extends BaseFragment2 {
    @ViewInject(id = R.id.listView)
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_jifen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (JiFenBean bean : new JiFenDao(getActivity()).getReadRecords()) {
            // Each line is time, type and amount separated by three spaces, with the amount
            // prefixed by "+", e.g. "time   type   +5".
            rows.add(bean.jifen_time + "   " + bean.jifen_leixing + "   +" + bean.jifen_get_count);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
