/*
 * Sets left and right offsets for grid rows in a three-column list. Row types come from
 * HomeFragment2.sharedItems and section start positions from HomeFragment2.tipIndexes. Types 0 and
 * 2 to 7 get zero side offsets. Other rows measure their distance from the section start before
 * them and take that distance modulo 3 as their column. Top and bottom are never set, and
 * positions of 0 or below are skipped.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap to the left of columns 1 and 2.
     */
    private int innerGap;
    /**
     * Gap at the outer edges: left of column 0 and right of column 2.
     */
    private int outerGap;

    SpacingItemDecoration(int outerGap, int innerGap) {
        this.outerGap = outerGap;
        this.innerGap = innerGap;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Used to index the static lists, so those lists must describe the same rows the
        // RecyclerView is laying out.
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        if (childLayoutPosition > 0) {
            int itemType = HomeFragment2.sharedItems.get(childLayoutPosition).type;
            int offset;
            int column;
            // Items of these types get no horizontal offsets; grid items are offset by their column within their section
            if (itemType == 0 || itemType == 5 || itemType == 6 || itemType == 7 || itemType == 2 || itemType == 3 || itemType == 4) {
                rect.left = 0;
                rect.right = 0;
                return;
            } else if (childLayoutPosition >= HomeFragment2.tipIndexes.get(HomeFragment2.tipIndexes.size() - 1).intValue()) {
                offset = childLayoutPosition - HomeFragment2.tipIndexes.get(HomeFragment2.tipIndexes.size() - 1).intValue();
                if (offset >= 0) {
                    // With tipIndexes [1, 9], outerGap 12 and innerGap 10, position 11 gives
                    // offset 2 and column 2, so left is 10 and right is 12.
                    column = offset % 3;
                    if (column == 0) {
                        rect.left = this.outerGap;
                        rect.right = 0;
                        return;
                    } else if (column == 1) {
                        rect.left = this.innerGap;
                        rect.right = 0;
                        return;
                    } else {
                        rect.left = this.innerGap;
                        rect.right = this.outerGap;
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // Finds the first section start greater than this position and measures from the
                // one before it. With tipIndexes [1, 9], position 5 gives offset 4 and column 1,
                // so left is 10 and right is 0.
                for (int index = 0; index < HomeFragment2.tipIndexes.size(); index++) {
                    if (childLayoutPosition < HomeFragment2.tipIndexes.get(index).intValue()) {
                        offset = childLayoutPosition - HomeFragment2.tipIndexes.get(index - 1).intValue();
                        if (offset >= 0) {
                            column = offset % 3;
                            if (column == 0) {
                                rect.left = this.outerGap;
                                rect.right = 0;
                                return;
                            } else if (column == 1) {
                                rect.left = this.innerGap;
                                rect.right = 0;
                                return;
                            } else {
                                rect.left = this.innerGap;
                                rect.right = this.outerGap;
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
