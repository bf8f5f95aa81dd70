/*
 * Runs a once-a-second countdown on TouMingActivity. Each message lowers countdownSeconds, shows
 * the new value as seconds text and queues the next message one second later. When the count is
 * already zero, the activity finishes instead.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {

    final TouMingActivity activity;

    CountdownHandler(TouMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.countdownSeconds <= 0) {
            activity.finish();
            return;
        }
        activity.countdownSeconds--;
        activity.countdownText.setText(activity.countdownSeconds + "秒");
        activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
