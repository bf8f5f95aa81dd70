/*
 * Serves the pages of a FragmentPagerAdapter from the activity's fragments list, reading its size
 * and elements on every call. That list must not be null, and getItem must get an index within
 * range.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class LoginPagerAdapter extends FragmentPagerAdapter {
    final LoginAndRegistActivity activity;

    LoginPagerAdapter(LoginAndRegistActivity loginregistactivity, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = loginregistactivity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) activity.fragments.get(i);
    }
}
