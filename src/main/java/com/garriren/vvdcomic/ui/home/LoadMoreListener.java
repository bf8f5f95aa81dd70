/*
 * Steps the fragment through its statuses on each load-more gesture, from statuses[0] to [1] and
 * from [1] to [2]. Each step takes the matching title and calls loadCartoonList.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final HomeFragment fragment;

    LoadMoreListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        StringBuilder sb = new StringBuilder();
        sb.append("refreshLayout.onLoadMore.mCurrentBiaoQian=");
        sb.append(this.fragment.currentStatus);
        Log.e("main", sb.toString());
        // currentStatus must be non-null because equals is called on it. At statuses[2] or any
        // other value, neither branch runs and nothing is loaded.
        if (this.fragment.currentStatus.equals(this.fragment.statuses[0])) {
            this.fragment.currentStatus = this.fragment.statuses[1];
            this.fragment.currentTitle = this.fragment.titles[1];
            this.fragment.loadCartoonList();
        } else if (this.fragment.currentStatus.equals(this.fragment.statuses[1])) {
            this.fragment.currentStatus = this.fragment.statuses[2];
            this.fragment.currentTitle = this.fragment.titles[2];
            this.fragment.loadCartoonList();
        }
    }
}
