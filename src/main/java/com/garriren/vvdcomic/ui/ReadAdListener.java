/*
 * Listens to the reader's interstitial ad, logging each event under tag "test" and requesting a
 * fresh ad whenever one is closed.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class ReadAdListener extends AdListener {

    final CartoonReadActivity activity;

    ReadAdListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onAdClosed() {
        Log.d("test", "onAdClosed");
        // An interstitial ad can be shown only once, so a new one is loaded here so that the next
        // showInterstitialAd call has an ad ready.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.d("test", "onAdFailedToLoad.errorCode===" + String.valueOf(errorCode));
    }

    @Override
    public final void onAdLeftApplication() {
        Log.d("test", "onAdLeftApplication");
    }

    @Override
    public final void onAdLoaded() {
        Log.d("test", "onAdLoaded");
    }

    @Override
    public final void onAdOpened() {
        Log.d("test", "onAdOpened");
    }
}
