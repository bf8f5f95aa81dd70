/*
 * Whenever data arrives, it calls MainActivity.showWelfareDialog on the activity and ignores the data
 * itself; status reports are dropped.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.callback.ResultCallback;

final class MainActivityCallback implements ResultCallback {
    final MainActivity activity;

    MainActivityCallback(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onData(Object obj) {
        MainActivity.showWelfareDialog(activity);
    }

    @Override
    public final void onStatus(int i) {
    }
}
