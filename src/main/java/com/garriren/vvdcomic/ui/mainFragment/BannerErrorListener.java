/*
 * Receives Volley request failures for a HomeFragment2, keeping a reference to that fragment so
 * the callback can reach it.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 数据请求失败Listener
 */
final class BannerErrorListener implements Response.ErrorListener {
    final HomeFragment2 fragment;

    BannerErrorListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
