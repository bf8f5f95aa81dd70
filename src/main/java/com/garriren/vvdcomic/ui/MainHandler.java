/*
 * Runs on the looper of the thread that created it. For message what == 1 it calls
 * MainActivity.showInterstitialAd, unless VipUtils.isNoAdVipValid() returns true. Other messages only
 * reach the base Handler.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

import com.garriren.vvdcomic.util.VipUtils;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1 && !VipUtils.isNoAdVipValid())
            MainActivity.showInterstitialAd(activity);
    }
}
