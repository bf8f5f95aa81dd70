package com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.a.h;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.e.b_2;

/**
 * The load-more listener under the name its implementing classes use.
 */
public interface OnLoadMoreListener extends b_2 {

    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void a(h refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
