/*
 * Keeps the activity's tabs in step with the pager: every page selection passes the new position
 * to selectTab, while scroll-state and scroll-offset callbacks are deliberately left empty.
 */
package com.garriren.vvdcomic.ui;

import android.support.v4.view.ViewPager;

final class ChenRenPageChangeListener implements ViewPager.OnPageChangeListener {
   final ChenRenViewPageActivity activity;

   ChenRenPageChangeListener(ChenRenViewPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int arg0) {
   }

   @Override
   public final void onPageScrolled(int arg0, float arg1, int arg2) {
   }

   @Override
   public final void onPageSelected(int position) {
      activity.selectTab(position);
   }
}
