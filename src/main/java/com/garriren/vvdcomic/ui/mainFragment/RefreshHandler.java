/*
 * On message 1, loads spending records for PointsHistoryFragment. Each JiFenBean becomes a type-1
 * row; if there are none, a single type-2 footer row is added. Then the adapter is told to redraw.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Handler;
import android.os.Message;

import com.garriren.vvdcomic.db.bean.JiFenBean;

import java.util.List;

 final class RefreshHandler extends Handler {
    private final PointsHistoryFragment fragment;

    RefreshHandler(PointsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Relies on the fragment's DAO and adapter, which onViewCreated sets before sending
            // the message.
            List<JiFenBean> list = fragment.jifenDao.getPayRecords();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    fragment.items.add(new HistoryItem(1, list.get(i)));
                }
            } else {
                fragment.items.add(new HistoryItem(2, null));
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
