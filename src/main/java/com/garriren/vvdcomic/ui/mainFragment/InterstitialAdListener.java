/*
 * Listens to the home fragment's interstitial ad. After the ad is closed, a fresh request is
 * loaded into the same InterstitialAd so a later message 1 can find an ad ready; the other
 * callbacks only log.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdListener extends AdListener {
    final HomeFragment2 home;

    InterstitialAdListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onAdClosed() {
        Log.d("test", "onAdClosed");
        // A shown interstitial is single-use, so without this reload nothing further could be
        // shown.
        AdRequest adRequest = (new AdRequest.Builder()).build();
        home.interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Log.d("test", "onAdFailedToLoad.errorCode===" + errorCode);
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
