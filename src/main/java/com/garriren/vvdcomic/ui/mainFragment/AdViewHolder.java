/*
 * Holds one list row's Google Mobile Ads AdView and the LinearLayout around it, both found by view
 * id in the constructor, together with the HomeFragment2 that created the holder.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;

final class AdViewHolder extends RecyclerView.ViewHolder {
    AdView adView;
    LinearLayout container;
    final HomeFragment2 owner;

    AdViewHolder(HomeFragment2 homeFragment2, View view) {
        super(view);
        this.owner = homeFragment2;
        this.adView = (AdView) view.findViewById(R.id.adView);
        this.container = (LinearLayout) view.findViewById(R.id.mrec_holder);
    }
}
