/*
 * Reacts to the load result of one list row's banner ad. On failure it hides the row's ad
 * container and shrinks its layout params to zero; on success it shows the container at full width
 * and content height. The params object is the one MainListAdapter read from that container, so
 * each callback edits it and sets it again. The other callbacks only log.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener2 extends AdListener {

  final AdViewHolder3 holder;
  final ViewGroup.LayoutParams params;
  final MainListAdapter adapter;

  AdLoadListener2(MainListAdapter adapter, ViewGroup.LayoutParams params,
      AdViewHolder3 holder) {
    super();
    this.adapter = adapter;
    this.params = params;
    this.holder = holder;
  }

  @Override
  public final void onAdClosed() {
    Log.d("test", "adView.onAdClosed2");
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    String str = "adView.onAdFailedToLoad2.errorCode===" + errorCode;
    Log.d("test", str);

    this.holder.adContainer.setVisibility(View.GONE);
    // Zero size as well as GONE keeps the row from taking space; the params must be set on the
    // container again for the new size to apply.
    params.height = 0;
    params.width = 0;
    holder.adContainer.setLayoutParams(params);
  }

  @Override
  public final void onAdLeftApplication() {
    Log.d("test", "adView.onAdLeftApplication2");
  }

  @Override
  public final void onAdLoaded() {
    Log.d("test", "adView.onAdLoaded2");

    // Undoes the zero size applied in the adapter before loading, so the banner can take its
    // natural height.
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    this.holder.adContainer.setVisibility(View.VISIBLE);
    this.holder.adContainer.setLayoutParams(this.params);
  }

  @Override
  public final void onAdOpened() {
    Log.d("test", "adView.onAdOpened2");
  }
}
