/*
 * Runs on the reader's message queue and shows an interstitial ad for messages 1 and 2, unless the
 * activity's readMode is 1.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

final class ReadHandler extends Handler {
    final CartoonReadActivity activity;

    ReadHandler(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Both handled codes behave the same, and any other code is ignored.
        int what = msg.what;
        super.handleMessage(msg);
        switch (what) {
            case 1:
                if (1 != activity.readMode) {
                    activity.showInterstitialAd();
                }
                break;
            case 2:
                if (1 != activity.readMode) {
                    activity.showInterstitialAd();
                }
                break;
        }
    }
}
