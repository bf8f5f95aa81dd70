package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Shows the back-to-top button of the home page only after scrolling more than half the screen
 * height.
 */
final class HomeScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final HomeFragment2 fragment;

    HomeScrollChangeListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.img_dingbu.setVisibility(scrollY > scrollView.getResources().getDisplayMetrics().heightPixels / 2 ? View.VISIBLE : View.GONE);
    }
}
