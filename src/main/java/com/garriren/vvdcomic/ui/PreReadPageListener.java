/*
 * Handles pulls for more content at either end of the pre-read list. Each direction first sets
 * scrollTarget (0 for previous, 1 for next) so PreReadScrollListener knows which visible edge to
 * read the catalog from. It then tries to splice pictures already held in preItems through
 * CartoonSeeder. Only when none are adjacent does it ask the activity to load a chapter, or it
 * stops with a first or last chapter toast.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.PageNavigationListener;

final class PreReadPageListener implements PageNavigationListener {

  final CartoonReadPreActivity activity;

  PreReadPageListener(CartoonReadPreActivity activity) {
    this.activity = activity;
  }

  @Override public void onPreviousChapter() {
    activity.scrollTarget = 0;
    LogUtil.error("CartoonReadActivity", "fresh");
    // An empty list has no edge to extend from, so it only toasts.
    if (activity.picItems.size() == 0) {
      LogUtil.showToast(activity.getResources().getString(R.string.no_more_data));
      return;
    }
    if (CartoonSeeder.hasAdjacentPic(activity.preItems, activity.picItems, false)) {
      // Setting loadComplete re-enables pulling at once because the new items are already local.
      activity.listview.loadComplete = true;
      int oldLen = activity.picItems.size();
      activity.picItems =
          CartoonSeeder.appendAdjacentPics(activity.preItems, activity.picItems, false);
      activity.picAdapter.notifyDataSetChanged();
      int newLen = activity.picItems.size();
      // Selects newLen - oldLen - 1: a list growing from 10 to 16 rows selects position 5, the
      // sixth row.
      activity.listview.setSelection(newLen - oldLen - 1);
    } else {
      int firstPos = activity.listview.getFirstVisiblePosition();
      // A negative first position means no row is on screen to read a chapter from.
      if (firstPos < 0) {
        LogUtil.showToast(activity.getResources().getString(R.string.no_more_data));
        return;
      }
      CartoonPicItem first = activity.picItems.get(firstPos);
      // A catalog index above 1 means an earlier chapter exists, so the activity loads in
      // direction -1.
      if (first.catalogIndex > 1) {
        activity.loadPicture(-1);
      } else {
        LogUtil.showToast(activity.getResources().getString(R.string.first_chapter));
        // loadComplete is set so the list stops waiting for a load that will not happen.
        activity.listview.loadComplete = true;
      }
    }
  }

  @Override public void onNextChapter() {
    activity.scrollTarget = 1;
    LogUtil.error("CartoonReadActivity", "load");
    LogUtil.error("timeeee", "end=" + System.currentTimeMillis() / 1000);
    if (activity.picItems.size() == 0) {
      LogUtil.showToast(activity.getResources().getString(R.string.no_more_data));
      return;
    }
    if (CartoonSeeder.hasAdjacentPic(activity.preItems, activity.picItems, true)) {
      activity.listview.loadComplete = true;
      activity.picItems =
          CartoonSeeder.appendAdjacentPics(activity.preItems, activity.picItems, true);
      activity.picAdapter.notifyDataSetChanged();
    } else {
      int lastPos = activity.listview.getLastVisiblePosition();
      if (-1 == lastPos) return;

      CartoonPicItem last = activity.picItems.get(lastPos);
      // lastCatalogIndex is held as a string and parsed on each pull, so a non-numeric value
      // throws NumberFormatException here.
      if (last.catalogIndex < Integer.parseInt(activity.lastCatalogIndex)) {
        activity.loadPicture(1);
      } else {
        LogUtil.showToast(activity.getResources().getString(R.string.last_chapter));
        activity.listview.loadComplete = true;
      }
    }
  }
}
