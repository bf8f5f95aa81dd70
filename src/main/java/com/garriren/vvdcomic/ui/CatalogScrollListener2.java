/*
 * Keeps the tab bar of CartoonInfoAndCatalogActivity in step with scrolling of its list. Scroll
 * state sets the activity's shared isLoaded flag, and scroll callbacks move the selected tab only
 * while that flag is set.
 */
package com.garriren.vvdcomic.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

final class CatalogScrollListener2 extends RecyclerView.OnScrollListener {
    /**
     * 漫画详情和目录页
     */
    final CartoonInfoAndCatalogActivity activity;

    /**
     * 构造方法
     * @param activity 漫画详情和目录页
     */
    CatalogScrollListener2(final CartoonInfoAndCatalogActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 滚动状态改变
     * @param recyclerView recyclerView
     * @param newState 新状态
     */
    @Override
    public final void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging or settling sets isLoaded, and reaching idle clears it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.activity.isLoaded = false;
        } else {
            this.activity.isLoaded = true;
        }
        Log.e("isScrolled", "isScrolled" + this.activity.isLoaded + "--newState=" + newState);
    }

    /**
     * 滚动
     * @param recyclerView recyclerView
     * @param dx x
     * @param dy y
     */
    @Override
    public final void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.activity.isLoaded) {
            // The first visible position from the activity's layout manager goes to selectTab. It
            // is RecyclerView.NO_POSITION (-1) when no item is visible.
            int firstItemPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
            this.activity.selectTab(firstItemPosition);
        }
    }
}
