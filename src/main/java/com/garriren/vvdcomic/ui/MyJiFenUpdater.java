/*
 * Callback that fills the points label and then builds the tabs. On a status result it shows
 * goldInfo's totalCoin, but only when goldInfo is set. On data it shows the coin from
 * UserCoinInfoRecord.Result. Both paths end in initFragments.
 */
package com.garriren.vvdcomic.ui;

import android.widget.TextView;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.model.record.UserCoinInfoRecord;

final class MyJiFenUpdater implements ResultCallback {
    final JiFenMingxiActivity activity;

    MyJiFenUpdater(JiFenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int result) {
        if (this.activity.goldInfo != null) {
            TextView textView = this.activity.my_jifen;
            textView.setText("" + this.activity.goldInfo.taskProgress.totalCoin);
        }
        this.activity.initFragments();
    }

    @Override
    public final void onData(Object result) {
        UserCoinInfoRecord.Result r = (UserCoinInfoRecord.Result) result;
        TextView textView = this.activity.my_jifen;
        textView.setText("" + r.coin);
        this.activity.initFragments();
    }
}
