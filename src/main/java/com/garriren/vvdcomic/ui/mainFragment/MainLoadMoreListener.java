/*
 * Drives paged loading of the home feed on pull-up, using the fragment's currentTag as a cursor
 * over tabKeys.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

final class MainLoadMoreListener implements OnLoadMoreListener {
    final HomeFragment2 fragment;

    MainLoadMoreListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    // Moves on to the next tag section; once the tags are used up, the ranking data is loaded.
    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.e("main", "refreshLayout.onLoadMore.mCurrentBiaoQian=" + fragment.currentTag);
        // Each call moves currentTag one step before loading, so tabKeys[0] becomes tabKeys[1] and
        // loadHotData runs. tabKeys[4] and tabKeys[5] leave currentTag unchanged and call
        // loadRankData. Any other value does nothing. The comparisons use equals, so currentTag
        // must not be null.
        if (fragment.currentTag.equals(fragment.tabKeys[0])) {
            fragment.currentTag = fragment.tabKeys[1];
            fragment.loadHotData();
            return;
        } else if (fragment.currentTag.equals(fragment.tabKeys[1])) {
            fragment.currentTag = fragment.tabKeys[2];
            fragment.loadHotData();
            return;
        } else if (fragment.currentTag.equals(fragment.tabKeys[2])) {
            fragment.currentTag = fragment.tabKeys[3];
            fragment.loadHotData();
            return;
        } else if (fragment.currentTag.equals(fragment.tabKeys[3])) {
            fragment.currentTag = fragment.tabKeys[4];
            fragment.loadHotData();
            return;
        }else if (fragment.currentTag.equals(fragment.tabKeys[4])) {
            fragment.loadRankData();
            return;
        }else if (fragment.currentTag.equals(fragment.tabKeys[5])) {
            fragment.loadRankData();
            return;
        }
    }
}
