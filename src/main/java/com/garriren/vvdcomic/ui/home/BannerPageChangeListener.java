/*
 * Keeps the adapter's currentTab and the header's tab highlight in step with the view pager,
 * whether the page changes by a swipe or by a tab click calling setCurrentItem.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final CartoonAdapter owner;
    final TabHeaderHolder holder;

    BannerPageChangeListener(CartoonAdapter cartoonAdapter, TabHeaderHolder tabHeaderHolder) {
        this.owner = cartoonAdapter;
        this.holder = tabHeaderHolder;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Stored on the adapter so the next bind of the header restores this page.
        this.owner.currentTab = position;
        HomeFragment.selectTab(this.holder, position);
    }
}
