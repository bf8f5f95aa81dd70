/*
 * Sizes cells in the followed-users grid: types 0, 2 and 3 (the header, footer and more cells)
 * take the whole row, and user cells take one span.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.GridLayoutManager;

final class GuanZhuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GuanZhuUsersAdapter adapter;
    final GridLayoutManager layoutManager;

    GuanZhuSpanSizeLookup(GuanZhuUsersAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        ListItem2 entry = adapter.fragment.items.get(position);
        switch (entry.type) {
            case 0:
            case 2:
            case 3:
                // For example, with a span count of 4, a footer fills the row and user cells sit
                // four to a row.
                return layoutManager.getSpanCount();
            default:
                return 1;
        }
    }
}
