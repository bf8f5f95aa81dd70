/*
 * On a pull to load more, it queries the next page of rack entries and passes them to
 * LocalCartoonActivity.onMorePageLoaded.
 */
package com.garriren.vvdcomic.ui;

import android.support.annotation.NonNull;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

final class LocalLoadMoreListener implements OnLoadMoreListener {
    final LocalCartoonActivity activity;

    LocalLoadMoreListener(LocalCartoonActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: pageSize 12 and pageIndex 2 request 12 rows starting at offset 24. This
        // listener does not change pageIndex itself.
        List<RackBean> rackBeans = activity.rackDao.queryPage(activity.pageSize, activity.pageIndex * activity.pageSize);
        LocalCartoonActivity.onMorePageLoaded(activity, rackBeans);
    }
}
