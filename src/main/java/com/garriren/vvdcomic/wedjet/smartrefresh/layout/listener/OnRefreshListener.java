package com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts a refresh (pulled past the header, or autoRefresh).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
