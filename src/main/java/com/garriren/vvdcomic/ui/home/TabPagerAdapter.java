/*
 * Backs the header's view pager with the fragment's fragments list, reading the size and items
 * live. That list must therefore not change without notifying this adapter.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter {
    final HomeFragment fragment;

    TabPagerAdapter(HomeFragment homeFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = homeFragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragment.fragments.get(i);
    }
}
