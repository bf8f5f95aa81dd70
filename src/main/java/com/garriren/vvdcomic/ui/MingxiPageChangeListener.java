/*
 * Keeps the points-detail tabs in step with the ViewPager. Each newly selected page index goes to
 * selectTab, while scroll offsets and scroll state changes are ignored.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.view.ViewPager;

final class MingxiPageChangeListener implements ViewPager.OnPageChangeListener {
    final JiFenMingxiActivity activity;

    MingxiPageChangeListener(JiFenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.selectTab(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
