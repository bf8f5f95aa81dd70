/*
 * A ListView scroll listener base that ignores scroll positions and forwards only scroll-state
 * changes to dispatchScrollState, which subclasses override; both default hooks are empty.
 */
package com.garriren.vvdcomic.wedjet;

import android.widget.AbsListView;

/**
 * ListView Scroll listener.
 *
 */
public class BaseScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        dispatchScrollState(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Invoked when scroll view state is dispatched.
     */
    protected void dispatchScrollState(int scrollState){

    }
}
