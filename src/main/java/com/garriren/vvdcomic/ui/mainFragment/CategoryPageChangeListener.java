/*
 * Keeps MainAdapter.topTabIndex in step with the page swiped to in the type-6 header's ViewPager
 * and highlights the matching tab through HomeFragment2.selectStatusTab, so a later rebind returns
 * to the same page.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.view.ViewPager;

final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainAdapter adapter;
    final TagHeaderViewHolder holder;

    CategoryPageChangeListener(MainAdapter adapter, TagHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        adapter.topTabIndex = i;
        HomeFragment2.selectStatusTab(holder, i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
