/*
 * Sets the horizontal insets for cells of TagCartoonFragment's three-column grid. Entries of type
 * 0, 2, 3, 5 or 6 get no inset. Other entries get edge spacing on the outer sides and gap spacing
 * on the left of the second and third columns.
 */
package com.garriren.vvdcomic.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TagGridDecoration extends RecyclerView.ItemDecoration {
    final TagCartoonFragment owner;
    private int edgeSpacing;
    private int gapSpacing;

    TagGridDecoration(TagCartoonFragment owner, int edgeSpacing,
                      int gapSpacing) {
        this.owner = owner;
        this.edgeSpacing = edgeSpacing;
        this.gapSpacing = gapSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // Views being removed report a negative position and have no entry to look up.
        if (pos < 0) {
            return;
        }

        int type = this.owner.items.get(pos).type;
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
        // With 12 dp edges and 10 dp gaps, position 5 gives 5 % 3 = 2, so it gets left 10 dp and
        // right 12 dp.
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
