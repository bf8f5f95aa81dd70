/*
 * Reacts to banner ad callbacks for the info row held by a CartoonInfoViewHolder: every callback
 * logs under the tag "test", and only load success or failure changes the layout, showing or
 * hiding the ad container and its divider as a pair.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdViewListener extends AdListener {
  final InfoAndCatalogAdapter owner;
  final CartoonInfoViewHolder holder;

  AdViewListener(InfoAndCatalogAdapter infoAndCatalogAdapter, CartoonInfoViewHolder cartoonInfoViewHolder) {
    this.owner = infoAndCatalogAdapter;
    this.holder = cartoonInfoViewHolder;
  }

  @Override
  public final void onAdClosed() {
    Log.d("test", "adView.onAdClosed");
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    Log.d("test", "adView.onAdFailedToLoad.errorCode===" + errorCode);
    // GONE rather than INVISIBLE, so the failed slot and its divider take no space.
    this.holder.adContainer.setVisibility(View.GONE);
    this.holder.divider.setVisibility(View.GONE);
  }

  @Override
  public final void onAdLeftApplication() {
    Log.d("test", "adView.onAdLeftApplication");
  }

  @Override
  public final void onAdLoaded() {
    Log.d("test", "adView.onAdLoaded");
    this.holder.adContainer.setVisibility(View.VISIBLE);
    this.holder.divider.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAdOpened() {
    Log.d("test", "adView.onAdOpened");
  }
}
