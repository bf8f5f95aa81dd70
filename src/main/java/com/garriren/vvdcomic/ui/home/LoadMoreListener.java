package com.garriren.vvdcomic.ui.home;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Pull-up loading moves through tag keys 0, 1 and 2 in order; once key 2 is current, further
 * load-more calls change nothing.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final HomeFragment fragment;

    LoadMoreListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        StringBuilder sb = new StringBuilder();
        sb.append("refreshLayout.onLoadMore.mCurrentBiaoQian=");
        sb.append(this.fragment.currentBiaoQian);
        Log.e("main", sb.toString());
        // Key and value must advance together, so both arrays need at least three entries.
        if (this.fragment.currentBiaoQian.equals(this.fragment.biaoQianKeys[0])) {
            this.fragment.currentBiaoQian = this.fragment.biaoQianKeys[1];
            this.fragment.currentBiaoQianValue = this.fragment.biaoQianValues[1];
            this.fragment.loadBiaoQianData();
        } else if (this.fragment.currentBiaoQian.equals(this.fragment.biaoQianKeys[1])) {
            this.fragment.currentBiaoQian = this.fragment.biaoQianKeys[2];
            this.fragment.currentBiaoQianValue = this.fragment.biaoQianValues[2];
            this.fragment.loadBiaoQianData();
        }
    }
}
