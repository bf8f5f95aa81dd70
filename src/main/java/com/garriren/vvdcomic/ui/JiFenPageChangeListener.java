/*
 * Keeps JiFenActivity's tabs in step with its ViewPager by passing each newly selected page index
 * to selectTab; scroll progress and scroll-state changes are ignored.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.view.ViewPager;

final class JiFenPageChangeListener implements ViewPager.OnPageChangeListener {
	final JiFenActivity jiFenActivity;

    JiFenPageChangeListener(JiFenActivity jiFenActivity) {
        this.jiFenActivity = jiFenActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        jiFenActivity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
