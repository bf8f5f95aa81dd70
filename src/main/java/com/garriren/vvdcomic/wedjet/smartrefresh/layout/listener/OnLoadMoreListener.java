package com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts a load more (pulled up at the end of its content).
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
