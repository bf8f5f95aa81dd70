/*
 * Hands each successful banner-list reply straight to HomeFragment2.showBanners; its only state is
 * the fragment it was built with.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import com.android.volley.Response;
import com.garriren.vvdcomic.model.record.BannerListRecord;

/**
 * 数据请求成功Listener: the banner list goes to the fragment's carousel.
 */
final class LatestViewHolder implements Response.Listener<BannerListRecord> {
    final HomeFragment2 fragment;

    LatestViewHolder(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BannerListRecord record) {
        fragment.showBanners(record);
    }
}
