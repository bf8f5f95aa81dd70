/*
 * Reacts to the reading list's scroll events for CartoonReadActivity. When scrolling settles, it
 * syncs the title and seek bar to the first visible picture and, unless scrollTarget is -1, sets
 * currentIndex from the first or last visible picture's catalog index. A touch drag hides the
 * reader bars if they are showing. On every scroll it updates the title and checks whether the
 * last visible picture is a paid page past the third page, then either starts a chapter purchase
 * check or, for VIP comics, shows a points dialog, turning the list's purchase check off first so
 * the prompt is not repeated.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.widget.AbsListView;

import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.util.JiFenDialog;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.wedjet.BaseScrollListener;

final class CartoonReadScrollListener extends BaseScrollListener {
  final CartoonReadActivity activity;

  CartoonReadScrollListener(CartoonReadActivity activity) {
    this.activity = activity;
  }

  @Override protected void dispatchScrollState(int state) {
    switch (state) {
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        if (activity.picItems != null && activity.picItems.size() > 0) {
          CartoonPicItem picItem = activity.picItems.get(activity.listview.getFirstVisiblePosition());
          activity.updateTitleForItem(picItem);
          // The seek bar covers one chapter: its range is the chapter's picture count and its
          // progress the picture's index within it.
          activity.seek_bar.setMax(picItem.picTotalCount);
          activity.seek_bar.setProgress(picItem.picIndex);

          // -1 leaves currentIndex as it is; 0 takes the first visible picture's catalog index and
          // any other value the last visible one.
          if (activity.scrollTarget == -1) {
            return;
          }
          if (activity.scrollTarget == 0) {
            activity.currentIndex = activity.picItems.get(activity.listview.getFirstVisiblePosition()).catalogIndex;
          } else {
            activity.currentIndex =
                activity.picItems.get(activity.listview.getLastVisiblePosition()).catalogIndex;
          }
        }
        break;
      // Falls through to default, which only breaks.
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        if (activity.barsVisible) {
          activity.hideReaderBar();
        }
      default: break;
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    Log.d("main",
        "firstVisibleItem=" + firstVisibleItem + ",,visibleItemCount=" + visibleItemCount +
            ",,totalItemCount=" + totalItemCount);
    if (activity.picItems == null || activity.picItems.size() <= 0) {
      return;
    }
    // 当前最后一项的position
    int last = activity.listview.getLastVisiblePosition();
    CartoonPicItem picItem = activity.picItems.get(last);
    // The title follows the first visible picture, while the paid-page check below uses the last
    // visible one.
    int scrollFirst = activity.listview.getFirstVisiblePosition();
    CartoonPicItem picitemFirst = activity.picItems.get(scrollFirst);
    activity.updateTitleForItem(picitemFirst);
    Log.e("main", "picItem.picIndex=" + picItem.picIndex);
    // Free pictures and each chapter's first three pictures are never gated; a picture with price
    // 2 and picIndex 4 goes on to the checks.
    if (picItem.price <= 0 || picItem.picIndex <= 3) {
      return;
    }
    // The list's purchase check is switched off before any prompt, so later scroll calls skip this
    // block until something enables it again.
    if (activity.listview.isPurchaseCheckEnabled() && !picItem.hasPurse) {
      // Non-VIP comics go to a purchase check for this picture and its list position, unless the
      // current chapter is already bought.
      if (activity.cartoonInfo.vip == 0) {
        Log.e("main", "picItem.picIndex1111=" + picItem.picIndex);
        if (!activity.currentChapter.hasPurchase) {
          Log.e("main", "picItem.picIndex2222=" + picItem.picIndex +",,picitem.article="+picItem.articleId);
          activity.listview.setPurchaseCheckEnabled(false);
          activity.checkChapterPurchase(picItem, last);
        }
      } else {
        // VIP comics show the points dialog only when the user lacks the no-ad pass.
        if (!VipUtils.hasNoAdPass()) {
          activity.listview.setPurchaseCheckEnabled(false);
          JiFenDialog.show(activity, new ReadBarJiFenListener(activity));
        }
      }
    }
  }
}
