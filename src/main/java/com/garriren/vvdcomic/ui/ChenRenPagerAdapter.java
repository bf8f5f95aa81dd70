/*
 * Feeds the ViewPager from the activity's fragments list. Both the count and each page are read
 * from that list on every call, so page i is always fragments.get(i) and the page count follows
 * the list's current size.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ChenRenPagerAdapter extends FragmentPagerAdapter {
   final ChenRenViewPageActivity activity;

   ChenRenPagerAdapter(ChenRenViewPageActivity activity, FragmentManager fm) {
      super(fm);

      this.activity = activity;
   }

   @Override
   public final int getCount()

   {
      return activity.fragments.size();
   }

   @Override
   public final Fragment getItem(int position) {
      return activity.fragments.get(position);
   }
}
