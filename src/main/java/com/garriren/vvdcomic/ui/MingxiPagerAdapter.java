/*
 * Supplies the JiFenMingxiActivity pager from its fragments list, reading the size and entries on
 * each call. It keeps the base class's destroyItem behaviour.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MingxiPagerAdapter extends FragmentPagerAdapter {
    final JiFenMingxiActivity activity;

    MingxiPagerAdapter(JiFenMingxiActivity activity, FragmentManager fm) {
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
}
