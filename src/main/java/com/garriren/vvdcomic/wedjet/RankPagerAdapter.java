/*
 * Serves a RankView's fragment list to a FragmentPagerAdapter: page i is fragments.get(i), and the
 * page count is the list's size.
 */
package com.garriren.vvdcomic.wedjet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a RankView: its fragments, in their order.
 */
class RankPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    RankPagerAdapter(RankView view, FragmentManager fragmentManager) {
        this(fragmentManager, view.fragments);
    }

    RankPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        // The list is kept by reference, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be in 0..size-1, else List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
