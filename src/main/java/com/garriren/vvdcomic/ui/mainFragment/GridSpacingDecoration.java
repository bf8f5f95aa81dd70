/*
 * Sets left and right gaps on cartoon cells in the home grid so that a row of three gets outer
 * spacing at the edges and inner spacing between cells. For each child it reads the fragment's
 * displayItems for the type and headerPositions for section starts. It finds a cell's column from
 * its distance to the section start. Full-width rows (types 0, 2, 3) get no side gaps, and top and
 * bottom are never set.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final HomeFragment fragment;
    private int innerSpacing;
    private int outerSpacing;

     GridSpacingDecoration(HomeFragment fragment, int outerSpacing, int innerSpacing) {
        this.fragment = fragment;
        this.outerSpacing = outerSpacing;
        this.innerSpacing = innerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Position 0 is skipped, so it keeps whatever offsets outRect already holds.
        int position = parent.getChildLayoutPosition(view);
        if (position > 0) {
            int viewType = this.fragment.displayItems.get(position).type;
            if (viewType != 0 && viewType != 2&& viewType != 3) {
                // column within the section is counted from the preceding header position
                if (position < this.fragment.headerPositions.get(this.fragment.headerPositions.size() - 1)) {
                    int index = 0;

                    while (index < this.fragment.headerPositions.size()) {
                        if (position < this.fragment.headerPositions.get(index)) {
                            // With headerPositions [0, 5, 12] and position 7, index 2 is the first
                            // header beyond 7, so the offset is 7 - 5 = 2.
                            position -= this.fragment.headerPositions.get(index - 1);
                            if (position >= 0) {
                                // Offset 1 gets inner left only, offset 2 gets inner left and
                                // outer right, and offset 3 (0 after % 3) gets outer left.
                                position %= 3;
                                if (position == 0) {
                                    outRect.left = this.outerSpacing;
                                    outRect.right = 0;
                                } else if (position == 1) {
                                    outRect.left = this.innerSpacing;
                                    outRect.right = 0;
                                } else {
                                    outRect.left = this.innerSpacing;
                                    outRect.right = this.outerSpacing;
                                }
                            }
                            break;
                        }
                        ++index;
                    }
                } else {
                    // With a last header at 12 and position 16, the offset is 4, and 4 % 3 = 1
                    // gives inner left only.
                    position -= this.fragment.headerPositions.get(this.fragment.headerPositions.size() - 1);
                    if (position >= 0) {
                        position %= 3;
                        if (position == 0) {
                            outRect.left = this.outerSpacing;
                            outRect.right = 0;
                        } else if (position == 1) {
                            outRect.left = this.innerSpacing;
                            outRect.right = 0;
                        } else {
                            outRect.left = this.innerSpacing;
                            outRect.right = this.outerSpacing;
                        }
                    }
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }

    }
}
