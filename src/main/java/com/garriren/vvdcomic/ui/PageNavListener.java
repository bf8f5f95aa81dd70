/*
 * Responds to the reader's requests to move to the previous or next chapter. The chapter of the
 * picture at the top or bottom of the visible list decides whether the activity is asked to load a
 * neighbouring chapter, or a toast is shown and loading is ended.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.PageNavigationListener;

final class PageNavListener implements PageNavigationListener {

    final CartoonReadActivity activity;

    PageNavListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onPreviousChapter() {
        // scrollTarget is set before any check, so it changes even when no chapter is requested.
        activity.scrollTarget = 0;
        if (activity.picItems.size() == 0) {
            LogUtil.showToast(activity.getResources().getString(R.string.rarely_pre_page));
            return;
        }
        int currentIndex = activity.listview.getFirstVisiblePosition();
        if (currentIndex < 0) {
            LogUtil.showToast(activity.getResources().getString(R.string.rarely_pre_page));
        } else if (activity.picItems.get(currentIndex).catalogIndex > 1) {
            activity.requestChapterAt(-1);
        } else {
            LogUtil.showToast(activity.getResources().getString(R.string.pre_page_top));
            // Marking the load complete ends the pull when there is nothing more to load.
            activity.listview.loadComplete = true;
        }
    }

    @Override
    public final void onNextChapter() {
        activity.scrollTarget = 1;
        if (activity.picItems.size() == 0) {
            LogUtil.showToast(activity.getResources().getString(R.string.rarely_pre_page));
            return;
        }
        int maxVisibleIndex = activity.listview.getLastVisiblePosition();
        // With a last visible position of -1 nothing happens, and unlike the previous-chapter case
        // no toast appears.
        if (-1 == maxVisibleIndex) {
            return;
        }
        // chapterCount is a string and must parse as a decimal integer. A picture in chapter 4 of
        // 5 requests offset +1; one in chapter 5 shows the end toast.
        if (activity.picItems.get(maxVisibleIndex).catalogIndex < Integer.parseInt(activity.chapterCount)) {
            activity.requestChapterAt(1);
        } else {
            LogUtil.showToast(activity.getResources().getString(R.string.next_page_tail));
            activity.listview.loadComplete = true;
        }
    }
}
