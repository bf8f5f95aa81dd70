/*
 * Passes a successful Volley banner response to the fragment's onBannerLoaded after casting the
 * untyped result to BannerListRecord; a result of any other type throws ClassCastException here.
 */
package com.garriren.vvdcomic.ui.home;

import com.android.volley.Response;
import com.garriren.vvdcomic.model.record.BannerListRecord;

final class BannerResponseListener implements Response.Listener {
    final HomeFragment fragment;

    BannerResponseListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeFragment.onBannerLoaded(this.fragment, (BannerListRecord) obj);
    }
}
