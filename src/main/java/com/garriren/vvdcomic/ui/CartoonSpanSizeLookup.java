/*
 * Sets grid span sizes for the user detail list: item types 0, 2 and 3 fill a whole row by taking
 * the manager's span count, and any other type fills one cell.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.GridLayoutManager;

final class CartoonSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final UserDetailAdapter adapter;
    private final GridLayoutManager manager;

    CartoonSpanSizeLookup(UserDetailAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.activity.items.get(position).type;
        if ((0 == type) || (2 == type) || (3 == type)) {
            return manager.getSpanCount();
        } else {
            return 1;
        }
    }
}
