package com.garriren.vvdcomic.wedjet.smartrefresh.layout.api;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as the listeners see it; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    /** Sets the listener called when a refresh starts. */
    void setOnRefreshListener(OnRefreshListener listener);

    /** Sets the listener called when a load more starts. */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a running refresh. */
    void finishRefresh();

    /** Clears the no-more-data state, so that load more works again. */
    void resetNoMoreData();

    /** Ends a running load more. */
    void finishLoadMore();
}
