/*
 * Tells the home GridLayoutManager how many columns each position spans, based on the type of the
 * fragment's display item at that position.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.GridLayoutManager;

// Title, ad and refresh rows span the full width; cartoons take one column.
final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainFragmentAdapter adapter;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(MainFragmentAdapter adapter, GridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.adapter.fragment.displayItems.get(position).type;
        // The span count is read from the layout manager on every call, so full-width rows follow
        // any later change to it.
        return viewType != 0 && viewType != 2 && viewType != 3? 1 : this.layoutManager.getSpanCount();
    }
}
