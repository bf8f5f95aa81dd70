/*
 * Forwards ViewPager page selections to the owning MainFragment's selectorPage, passing the
 * selected index unchanged. The scroll-progress and scroll-state callbacks do nothing.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragment owner;

    PageChangeListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.owner.selectorPage.selectPage(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
