/*
 * Banner listener of the ad popup: the popup holds only the ad, so it closes when no ad loads.
 * The other events are only logged.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class PopDialogAdListener extends AdListener {
    final PopDialogActivity activity;

    PopDialogAdListener(PopDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        Log.d("test", "popDialog.onAdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.d("test", "popDialog.onAdFailedToLoad.errorCode===" + errorCode);
        activity.finish();
    }

    @Override
    public final void onAdClosed() {
        Log.d("test", "popDialog.onAdClosed");
    }
}
