/*
 * Adds horizontal offsets to three-column grid cells using the shared static
 * HomeFragment.cachedItems and HomeFragment.headerPositions, so both must match what the
 * RecyclerView currently shows. Rows of types 0, 2, 3, 4 and 5 get no side offsets. Other rows get
 * a column from their distance to the header that starts their group. Top and bottom offsets are
 * never set.
 */
package com.garriren.vvdcomic.ui.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // 边框间距
    private int edgeSpacing;
    // 间隔
    private int itemSpacing;

    GridSpacingDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // Position 0, and NO_POSITION (-1) for a view not yet laid out, return with outRect
        // untouched.
        if (position <= 0) {
            return;
        }

        // 非网格类型的条目不留间距
        int _type = HomeFragment.cachedItems.get(position).type;
        if (_type == 0
                || _type == 5
                || _type == 4
                || _type == 2
                || _type == 3) {
            outRect.left = 0;
            outRect.right = 0;
            return;
        }

        // position 小于最后一个 header 的位置
        if (position < HomeFragment.headerPositions.get(HomeFragment.headerPositions.size() - 1)) {
            // 找到 position 所在分组
            for (int i = 0; i < HomeFragment.headerPositions.size(); i++) {
                // Takes the first header greater than position, which relies on headerPositions
                // being ascending. With headers [0, 7, 15] and position 9, the loop stops at 15
                // and measures from 7, giving local_position 2.
                if (position < HomeFragment.headerPositions.get(i)) {

                    // 计算在组里面
                    int local_position = position - HomeFragment.headerPositions.get(i - 1);

                    // The column is local_position % 3. Remainder 0 gets edge spacing on the left,
                    // 1 gets item spacing on the left, and 2 gets item spacing on the left and
                    // edge spacing on the right.
                    if (local_position >= 0) {
                        // 三列 余数 0 1 2
                        if (local_position % 3 == 0) {
                            outRect.left = edgeSpacing;
                            outRect.right = 0;
                        } else if (local_position % 3 == 1) {
                            outRect.left = itemSpacing;
                            outRect.right = 0;
                        } else if (local_position % 3 == 2) {
                            outRect.left = itemSpacing;
                            outRect.right = edgeSpacing;
                        }
                    }

                    break;
                }
            }
        } else {
            // At or past the last header the group is the final one: with a last header of 15,
            // position 19 gives 4, so remainder 1 and the middle column.
            int local_position = position - HomeFragment.headerPositions.get(HomeFragment.headerPositions.size() - 1);
            // 计算在组里面
            if (local_position >= 0) {
                // 三列 余数 0 1 2
                if (local_position % 3 == 0) {
                    outRect.left = edgeSpacing;
                    outRect.right = 0;
                } else if (local_position % 3 == 1) {
                    outRect.left = itemSpacing;
                    outRect.right = 0;
                } else if (local_position % 3 == 2) {
                    outRect.left = itemSpacing;
                    outRect.right = edgeSpacing;
                }
            }
        }
    }
}
