/*
 * Sets how many grid spans each home list item takes. Types 0, 2, 3, 4 and 5 fill a whole row,
 * while cover cells (type 1) and any unlisted type take one span, so covers sit side by side.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.GridLayoutManager;

final class CartoonSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager manager;
    final CartoonAdapter owner;

    CartoonSpanSizeLookup(CartoonAdapter cartoonAdapter, GridLayoutManager gridLayoutManager) {
        this.owner = cartoonAdapter;
        this.manager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Reads the static cache directly, so it must hold the same list the adapter is showing.
        switch (HomeFragment.cachedItems.get(position).type) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                return this.manager.getSpanCount();
            default:
                return 1;
        }
    }
}
