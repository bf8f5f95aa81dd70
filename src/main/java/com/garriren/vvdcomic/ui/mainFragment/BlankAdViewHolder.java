/*
 * Holder whose adView the adapter's fallback bind branch loads a banner into.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

final class BlankAdViewHolder extends RecyclerView.ViewHolder {
    AdView adView;

    protected BlankAdViewHolder() {
        super(null);
    }
}
