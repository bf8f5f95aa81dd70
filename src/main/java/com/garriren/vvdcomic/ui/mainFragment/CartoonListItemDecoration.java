/*
 * Sets the horizontal gaps for cells of the three-column cartoon list, from each cell's column and
 * the type of its entry in CartoonListFragment.items. The column is position % 3, which matches
 * the layout only while every item spans one column.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CartoonListItemDecoration extends RecyclerView.ItemDecoration {
    final CartoonListFragment fragment;
    private int edgeSpacing, middleSpacing;

    CartoonListItemDecoration(CartoonListFragment fragment, int edgeSpacing, int middleSpacing) {
        this.fragment = fragment;
        this.edgeSpacing = edgeSpacing;
        this.middleSpacing = middleSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int horizontalSpacing;
        // NO_POSITION (-1) is returned for views with no layout position, and such views keep the
        // offsets they were given.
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
            // With 12dp edge and 10dp middle spacing: position 0 gets left 12dp, position 1 gets
            // left 10dp, and position 2 gets left 10dp and right 12dp. The pattern then repeats
            // from position 3.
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
