/*
 * Sets the horizontal gaps around shelf grid entries by their type: full-width types 0 and 2 get
 * no left or right offset, while cartoon cells and any other type get 10dp on each side.
 */
package com.garriren.vvdcomic.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garriren.vvdcomic.util.UiUtils;

public final class ShelfItemDecoration extends RecyclerView.ItemDecoration {
    final ShouCangMoreActivity activity;
    final int spacing = UiUtils.dpToPx(10);

    public ShelfItemDecoration(ShouCangMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView,
            RecyclerView.State state) {
        // This position indexes the activity's items, so it must refer to the same list the
        // adapter shows.
        int childAdapterPosition = (recyclerView).getChildLayoutPosition(view);
        int innerSpacing = 0;
        switch (activity.items.get(childAdapterPosition).type) {
            case 0:
            case 2:
                rect.left = 0;
                break;
            case 1:
            default:
                rect.left = this.spacing;
                // For example, three cells in a row each add 10dp left and right, so neighbouring
                // cells sit 20dp apart.
                innerSpacing = this.spacing;
                break;
        }
        rect.right = innerSpacing;
    }
}
