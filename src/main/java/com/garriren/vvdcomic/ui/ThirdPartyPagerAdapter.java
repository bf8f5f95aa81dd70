/*
 * Backs a FragmentPagerAdapter with the activity's thirdPartyFragments list: the page count is its
 * size and page i is its i-th element. That list must therefore be filled before the pager asks
 * for pages.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ThirdPartyPagerAdapter extends FragmentPagerAdapter {
    final LoginAndRegistActivity activity;

    ThirdPartyPagerAdapter(LoginAndRegistActivity loginregistactivity, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = loginregistactivity;
    }

    @Override
    public final int getCount() {
        return activity.thirdPartyFragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) activity.thirdPartyFragments.get(i);
    }
}
