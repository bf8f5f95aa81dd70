/*
 * Ad listener that the home adapter attaches to a banner after requesting it for a flag-4 ad row.
 * Each callback only writes a debug log under the tag "test", adding the error code on a failed
 * load, so ad events change no list state.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    final MainFragmentAdapter adapter;

    BannerAdListener(MainFragmentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        Log.d("test", "adView.onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("test", "adView.onAdFailedToLoad.errorCode===" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("test", "adView.onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        Log.d("test", "adView.onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.d("test", "adView.onAdOpened");
    }
}
