/*
 * Listens for banner ad events on one home-list ad row and resizes that row's container. A failed
 * load hides the container and collapses it to 0×0, while a successful load shows it at full width
 * with a height that fits the ad. The LayoutParams passed in come from the container itself, so
 * they are edited in place and then reapplied. The remaining events only log.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final MainAdapter adapter;
    final ViewGroup.LayoutParams params;
    final AdViewHolder adHolder;

    AdLoadListener(MainAdapter adapter, ViewGroup.LayoutParams params, AdViewHolder adHolder) {
        this.adapter = adapter;
        this.params = params;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdClosed() {
        Log.d("test", "adView.onAdClosed");
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Log.d("test", "adView.onAdFailedToLoad.errorCode===" + String.valueOf(i));
        adHolder.container.setVisibility(View.GONE);
        this.params.height = 0;
        this.params.width = 0;
        // The edited params are applied again with setLayoutParams so that the container lays
        // itself out anew.
        adHolder.container.setLayoutParams(this.params);
    }

    @Override
    public final void onAdLeftApplication() {
        Log.d("test", "adView.onAdLeftApplication");
    }

    @Override
    public final void onAdLoaded() {
        Log.d("test", "adView.onAdLoaded");
        // In Android LayoutParams, -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
        this.params.height = -2;
        this.params.width = -1;
        adHolder.container.setVisibility(View.VISIBLE);
        adHolder.container.setLayoutParams(this.params);
    }

    @Override
    public final void onAdOpened() {
        Log.d("test", "adView.onAdOpened");
    }
}
