/*
 * Fragment pager adapter that reads the owner HomeFragment2's hotFragments list on each call, so
 * the page count and pages follow that list. FragmentPagerAdapter keeps created fragments, so
 * getItem runs only for positions not yet instantiated.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class PrimaryPagerAdapter extends FragmentPagerAdapter {
    final HomeFragment2 owner;

    PrimaryPagerAdapter(HomeFragment2 homeFragment2, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = homeFragment2;
    }

    @Override
    public final int getCount() {
        return this.owner.hotFragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.owner.hotFragments.get(i);
    }
}
