/*
 * Sets the horizontal insets of each item in a three-column list. Entries whose viewType in the
 * owner's items is 0, 2, 3, 5 or 6 get no side inset. All other entries get edge or gap spacing by
 * position, and top and bottom are left untouched.
 */
package com.garriren.vvdcomic.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CartoonColumnDecoration extends RecyclerView.ItemDecoration {
    final LatestUpdateFragment owner;
    private int edgeSpacing;
    private int gapSpacing;

    CartoonColumnDecoration(LatestUpdateFragment owner, int edgeSpacing,
                            int gapSpacing) {
        this.owner = owner;
        this.edgeSpacing = edgeSpacing;
        this.gapSpacing = gapSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // A view being removed has no layout position (negative), and indexing items with it would
        // throw.
        if (pos < 0) {
            return;
        }

        int type = this.owner.items.get(pos).viewType;
        if (type == 0 ||
                type == 5 ||
                type == 6 ||
                type == 2 ||
                type == 3) {
            outRect.left = 0;
            outRect.right = 0;
            return;
        }

        // three columns: outer edges get the edge spacing, inner gaps the gap spacing
        int mode = pos % 3;
        // The column comes from the absolute position. For example, position 4 gives 4 % 3 = 1
        // (left gap, right 0), so it matches the grid column only when no full-width entry comes
        // before it.
        if (mode == 0) {
            outRect.left =  edgeSpacing;
        } else if (mode == 1) {
            outRect.left = gapSpacing;
        } else {
            outRect.left = gapSpacing;
            outRect.right = edgeSpacing;
            return;
        }
        outRect.right = 0;
    }
}
