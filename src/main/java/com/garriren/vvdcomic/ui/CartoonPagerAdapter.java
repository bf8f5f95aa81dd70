/*
 * Feeds the activity's fragments and titles lists to a ViewPager, reading both lists on every call
 * rather than copying them.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class CartoonPagerAdapter extends FragmentPagerAdapter {
    final CartoonInfoAndCatalogActivity activity;

    CartoonPagerAdapter(CartoonInfoAndCatalogActivity act, FragmentManager fm) {
        super(fm);
        activity = act;
    }

    @Override
    public final int getCount() {
        // The page count comes from fragments only, so titles needs an entry at every fragment
        // index for getPageTitle to succeed.
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.titles.get(position);
    }
}
