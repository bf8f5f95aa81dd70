/*
 * Fragment pager adapter over the owner HomeFragment2's rankFragments list, read afresh on each
 * call. Each element is cast to Fragment, so an entry of another type fails with
 * ClassCastException when its page is built.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SecondaryPagerAdapter extends FragmentPagerAdapter {
    final HomeFragment2 owner;

    SecondaryPagerAdapter(HomeFragment2 homeFragment2, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = homeFragment2;
    }

    @Override
    public final int getCount() {
        return this.owner.rankFragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.owner.rankFragments.get(i);
    }
}
