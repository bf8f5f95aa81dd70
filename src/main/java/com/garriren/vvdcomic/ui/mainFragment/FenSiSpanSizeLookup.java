/*
 * Sizes cells in the fans grid: view types 0, 2 and 3 (the header, footer and more cells) span the
 * whole row, and user cells take one span.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.GridLayoutManager;

final class FenSiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FenSiUsersAdapter adapter;
    final GridLayoutManager layoutManager;

    FenSiSpanSizeLookup(FenSiUsersAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        CollectListEntry entry = adapter.fragment.items.get(position);
        switch (entry.viewType) {
            case 0:
            case 2:
            case 3:
                // For example, with a span count of 4, a header fills the row and user cells sit
                // four to a row.
                return layoutManager.getSpanCount();
            default:
                return 1;
        }
    }
}
