package com.garriren.vvdcomic.ui.mainFragment;

import android.support.annotation.NonNull;

import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * Loads the next page of collected items from the local database.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final CollectInfoFragmentNew fragment;

    LoadMoreListener(CollectInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The offset is currentPage times pageSize, so with pageSize 20 and currentPage 2 rows 40 to
        // 59 are read; appendMoreResults moves currentPage forward.
        ArrayList<CollectListRecord.Result> res = this.fragment.collectDao.getPage(this.fragment.pageSize, this.fragment.currentPage * this.fragment.pageSize);
        this.fragment.appendMoreResults(res);
    }
}
