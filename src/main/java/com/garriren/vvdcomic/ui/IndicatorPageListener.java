/*
 * Moves a tab indicator under the ViewPager in step with scrolling, and tells the activity which
 * tab is selected.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.util.UiUtils;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final CartoonInfoAndCatalogActivity activity;

    IndicatorPageListener(CartoonInfoAndCatalogActivity act) {
        activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final int dpWidth = UiUtils.dpToPx(160);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.view_indicator.getLayoutParams();
        // Each page equals 160dp of indicator travel, converted to pixels by dpToPx. At position 1
        // with offset 0.5, the margin is half of 160dp plus one full 160dp, i.e. 240dp.
        params.leftMargin = (int) (positionOffset * dpWidth) + (dpWidth * position);
        activity.view_indicator.setLayoutParams(params);
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
