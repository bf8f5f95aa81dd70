/*
 * Keeps the login-and-register tabs in step with the ViewPager. Each newly selected page index
 * goes to updateTabs, while scroll offsets and scroll state changes are ignored.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.view.ViewPager;

final class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginAndRegistActivity activity;

    LoginPageChangeListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.updateTabs(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
