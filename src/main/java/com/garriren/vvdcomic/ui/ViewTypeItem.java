package com.garriren.vvdcomic.ui;

/**
 * Wraps a view type for one entry of the activity's tabItems list.
 */
final class ViewTypeItem {
    /**
     * ViewType
     */
    public int viewType;

    /**
     * 构造方法
     * @param viewType ViewType
     */
    ViewTypeItem(final int viewType) {
        this.viewType = viewType;
    }
}
