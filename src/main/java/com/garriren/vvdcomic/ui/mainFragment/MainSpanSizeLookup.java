package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives full rows to headers, prompts and ads so cartoon cells flow in a grid.
 */
final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainAdapter adapter;
    final GridLayoutManager manager;

    MainSpanSizeLookup(MainAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    // Only cartoon items share a row; every other view type spans the full width.
    @Override
    public final int getSpanSize(int position) {
        int type = HomeFragment2.sharedItems.get(position).type;
        // Any type not listed here, currently only type 1, takes one span.
        return (type == 0 || type == 2 || type == 3 || type == 5 || type == 6 || type==7 ||type==4) ? manager.getSpanCount() : 1;
    }
}
