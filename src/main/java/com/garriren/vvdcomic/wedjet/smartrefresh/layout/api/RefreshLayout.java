package com.garriren.vvdcomic.wedjet.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners see it; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    /** Clears the no-more-data state, so that load more works again. */
    void p();

    /** Ends a running load more. */
    void q();
}
