/*
 * Reacts to page changes in an AutoRollLayout's ViewPager. While a page is visibly dragged, it
 * stops the parent from taking the touch. On selection it updates the title and indicator dots.
 * Once scrolling settles on either end page, it jumps without animation to the matching inner
 * page, so the pager can be swiped round in a loop.
 */
package com.garriren.vvdcomic.wedjet;

import android.support.v4.view.ViewPager;
import android.view.View;

final class AutoRollPageListener implements ViewPager.OnPageChangeListener {
    private int currentPage;
    final AutoRollLayout layout;
    
    AutoRollPageListener(AutoRollLayout layout){
    	this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset above 10 pixels counts as a real swipe, so the parent is asked not to
        // intercept; at 10 or below the parent may intercept again.
        if (Math.abs(positionOffsetPixels) > 10) {
            layout.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            layout.getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        layout.titleText.setText(layout.pages.get(position).getTitle());
        // Expects dotsContainer to hold at least one child per page; the selected dot is disabled
        // and all others are enabled, so a state drawable can mark it.
        for (int i = 0; i < layout.pagerAdapter.getCount(); i++) {
            View v = layout.dotsContainer.getChildAt(i);
            v.setEnabled(i != position);
        }
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state. Example with 5 pages: settling on page 4 jumps to page 1, and
        // settling on page 0 jumps to page 3, so the end pages serve only as turn-around points.
        if (state == 0) {
            if (currentPage == layout.viewPager.getAdapter().getCount() - 1) {
                layout.viewPager.setCurrentItem(1, false);
            } else {
                if (currentPage == 0) {
                    layout.viewPager.setCurrentItem(layout.viewPager.getAdapter().getCount() - 2, false);
                }
            }
        }
    }
}
