package com.garriren.vvdcomic.wedjet;

/**
 * Told when a list is pulled down at its top (refresh) or up at its end (load more).
 */
public interface RefreshLoadListener {
    void onRefresh();

    void onLoadMore();
}
