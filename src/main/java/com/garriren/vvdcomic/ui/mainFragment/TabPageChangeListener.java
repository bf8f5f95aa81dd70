/*
 * Copies the page swiped to in the type-7 header's ViewPager into MainAdapter.bottomTabIndex and
 * highlights that tab through HomeFragment2.selectRankTab. MainAdapter clears older page listeners
 * before adding a new one on each bind.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainAdapter adapterFragment;
    final SeriesHeaderViewHolder holder;

    TabPageChangeListener(MainAdapter adapterFragment, SeriesHeaderViewHolder holder) {
        this.adapterFragment = adapterFragment;
        this.holder = holder;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        adapterFragment.bottomTabIndex = i;
        HomeFragment2.selectRankTab(holder, i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
