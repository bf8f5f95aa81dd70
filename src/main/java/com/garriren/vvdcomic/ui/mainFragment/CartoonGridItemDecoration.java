/*
 * Sets the horizontal gaps around cells of the three-column cartoon grid, from each cell's column
 * and the type of the matching entry in CartoonGridFragment.items. The column is taken as position
 * % 3, which matches the layout only while every item spans one column.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CartoonGridItemDecoration extends RecyclerView.ItemDecoration {
    final CartoonGridFragment fragment;
    private int edgeSpacing, middleSpacing;

    CartoonGridItemDecoration(CartoonGridFragment fragment, int edgeSpacing, int middleSpacing) {
        this.fragment = fragment;
        this.edgeSpacing = edgeSpacing;
        this.middleSpacing = middleSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int horizontalSpacing;
        // getChildLayoutPosition returns NO_POSITION (-1) for a view with no layout position, and
        // the offsets are then left as passed in.
        if (position < 0) {
            return;
        }
        int columnIndex = position % 3;
        switch (fragment.items.get(position).type) {
            // these item types get no horizontal spacing
            case 0:
            case 5:
            case 6:
            case 2:
            case 3:
                horizontalSpacing = 0;
                break;
            // Example with 12dp edge and 10dp middle spacing: position 4 is column 1, so left is
            // 10dp and right 0. Position 5 is column 2, so left is 10dp and right 12dp. Position 6
            // is column 0, so left is 12dp and right 0.
            default:
                if (columnIndex == 0) {
                    horizontalSpacing = edgeSpacing;
                } else if (columnIndex == 1) {
                    horizontalSpacing = middleSpacing;
                } else {
                    outRect.left = middleSpacing;
                    outRect.right = edgeSpacing;
                    return;
                }
                break;
        }
        outRect.left = horizontalSpacing;
        outRect.right = 0;
    }
}
