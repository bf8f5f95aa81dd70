/*
 * Sends the fragment's nested scroll view back to the top: it first calls fling with zero
 * velocity, then smooth-scrolls to 0, 0.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class ScrollToTopListener implements View.OnClickListener {
    final HomeFragment fragment;

    ScrollToTopListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.nestedScrollview.fling(0);
        this.fragment.nestedScrollview.smoothScrollTo(0, 0);
    }
}
