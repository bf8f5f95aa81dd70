/*
 * On every scroll-state change, records the first visible picture as recently pre-read and, unless
 * scrollTarget is -1, sets currentCatalog from the first visible picture (when it is 0) or the
 * last visible one (any other value). When a touch drag starts while loadPending is set, both the
 * reader bar and the bottom catalog bar are hidden.
 */
package com.garriren.vvdcomic.ui;

import android.widget.AbsListView;

import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.wedjet.BaseScrollListener;

final class PreReadScrollListener extends BaseScrollListener {
  final CartoonReadPreActivity activity;

  PreReadScrollListener(CartoonReadPreActivity activity) {
    this.activity = activity;
  }

  @Override protected void dispatchScrollState(int state) {
    // This bookkeeping runs for every scroll state, not just when scrolling settles.
    if (activity.picItems != null && activity.picItems.size() > 0) {
      CartoonPicItem picItem = activity.picItems.get(activity.listview.getFirstVisiblePosition());
      activity.addRecentlyPreReadCartoonWithPicItem(picItem);
      if (activity.scrollTarget != -1) {
        if (activity.scrollTarget == 0) {
          activity.currentCatalog = picItem.catalogIndex;
        } else {
          activity.currentCatalog = activity.picItems.get(activity.listview.getLastVisiblePosition()).catalogIndex;
        }
      }
    }

    if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
      if (activity.loadPending) {
        activity.hideReaderBar();
        activity.hideBottomCatalogBar();
      }
    }
  }
}
