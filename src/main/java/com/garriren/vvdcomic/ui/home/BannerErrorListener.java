/*
 * Handles a failed Volley banner request for the fragment by doing nothing, so the screen keeps
 * whatever it already shows.
 */
package com.garriren.vvdcomic.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BannerErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    BannerErrorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
