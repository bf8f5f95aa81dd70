/*
 * Switches the fragment's img_dingbu between visible and gone as a NestedScrollView scrolls.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.b.b.DeviceIdProvider;

final class DingbuScrollListener implements NestedScrollView.OnScrollChangeListener {
    final HomeFragment fragment;

    DingbuScrollListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Runs on every scroll step. For example, on a display 1920 px tall the image appears from
     * scrollY 961 and is gone at 960 or less.
     */
    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int i3, int i4) {
        // Show the back-to-top button once scrolled past half the screen height
        if (scrollY > DeviceIdProvider.getDisplayMetrics(this.fragment.getActivity()).heightPixels / 2) {
            this.fragment.img_dingbu.setVisibility(View.VISIBLE);
        } else {
            this.fragment.img_dingbu.setVisibility(View.GONE);
        }
    }
}
