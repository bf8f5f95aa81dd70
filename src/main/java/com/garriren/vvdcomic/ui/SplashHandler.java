/*
 * Finishes the TouMingActivity1 screen on any message it receives, whatever its content; the
 * sender decides when the message arrives.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final TouMingActivity1 activity;

    SplashHandler(TouMingActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.finish();
    }
}
