/*
 * Tells the shelf grid how many columns each entry spans: types 0 and 2 fill the whole row, while
 * type 1 and any other type take one column. With a span count of 3, for example, three cartoon
 * cells share one row.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.GridLayoutManager;

final class ShelfSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ShelfAdapter adapter;
    final GridLayoutManager manager;

    ShelfSpanSizeLookup(ShelfAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override public final int getSpanSize(int position) {
        switch (adapter.activity.items.get(position).type) {
            case 0:
            case 2:
                return this.manager.getSpanCount();
            case 1:
            default:
                return 1;
        }
    }
}
