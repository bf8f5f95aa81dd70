/*
 * Feeds a ViewPager from the activity's fragments list. The list is read on every call, so the
 * page count and the pages follow it.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

final class JiFenPagerAdapter extends FragmentPagerAdapter {
    final JiFenActivity activity;

    JiFenPagerAdapter(JiFenActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.activity.fragments.get(i);
    }

    // Pages are kept alive instead of being destroyed.
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }
}
