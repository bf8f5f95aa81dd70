/*
 * Reacts to banner ad events for SelectAllActivity by logging each one and by showing or hiding
 * the activity's ad container, so the ad slot takes space only after an ad has loaded.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

final class SelectAllAdListener extends AdListener {
    final SelectAllActivity activity;

    SelectAllAdListener(SelectAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        Log.d("test", "adView.onAdClosed");
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Log.d("test", "adView.onAdFailedToLoad.errorCode===" + i);
        // GONE, unlike INVISIBLE, also frees the layout space; the error code is only logged.
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLeftApplication() {
        Log.d("test", "adView.onAdLeftApplication");
    }

    @Override
    public final void onAdLoaded() {
        Log.d("test", "adView.onAdLoaded");
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        Log.d("test", "adView.onAdOpened");
    }
}
