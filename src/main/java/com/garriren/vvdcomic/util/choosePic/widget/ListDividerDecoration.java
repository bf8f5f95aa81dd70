/*
 * Adds divider spacing and drawing to a RecyclerView laid out as a grid or staggered grid.
 * getItemOffsets decides per item whether to reserve a right gap, a bottom gap or both, using the
 * span count and the adapter's item count to find the last row and last column. onDraw then paints
 * the one theme divider into those gaps for every visible child. That drawable's intrinsic width
 * sizes the vertical gaps and its intrinsic height sizes the horizontal ones.
 */
package com.garriren.vvdcomic.util.choosePic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_ATTRS = { android.R.attr.listDivider };

    private Drawable divider;

    public ListDividerDecoration(Context context) {
        // Styled attribute
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);

        // Read before recycle below, because the TypedArray must not be touched after it goes back
        // to the pool.
        divider = a.getDrawable(0);

        a.recycle();
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Example: 10 items over 3 spans leave a remainder of 1, so lastRowStart is 9 and only
        // position 9 is in the last row. 9 items leave a remainder of 0, so lastRowStart is 6 and
        // positions 6 to 8 form the last row.
        int count = parent.getAdapter().getItemCount();
        // When count is an exact multiple of spanCount, the whole final span forms the last row.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        //判断是否是最后一行
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean lastRow;
        if (manager instanceof GridLayoutManager) {
            lastRow = itemPosition >= lastRowStart;
        }else if(manager instanceof StaggeredGridLayoutManager){
            //瀑布流Manager只需要知道它的orientation就知道他是横向还是竖向滚动的
            if (((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                lastRow = itemPosition >= lastRowStart;
            } else {
                // A horizontal staggered grid swaps the roles, because its spans are rows. The
                // item that closes each span group, such as positions 2, 5 and 8 with 3 spans,
                // counts as the last row.
                lastRow = (itemPosition + 1) % spanCount == 0;
            }
        } else {
            lastRow = false;
        }
        //最后一行只绘制右边的divider
        if (lastRow) {
            // The row test runs before the column test. So an item in both the last row and the
            // last column, such as position 8 of 9 with 3 spans, still gets this right gap.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            return;
        }
        //判断是否是最后一列
        RecyclerView.LayoutManager columnManager = parent.getLayoutManager();
        boolean lastColumn;
        if (columnManager instanceof GridLayoutManager) {
            lastColumn = (itemPosition + 1) % spanCount == 0;
        }else if(columnManager instanceof StaggeredGridLayoutManager){
            if (((StaggeredGridLayoutManager) columnManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                lastColumn = (itemPosition + 1) % spanCount == 0;
            } else {
                lastColumn = itemPosition >= lastRowStart;
            }
        } else {
            lastColumn = false;
        }
        //最后一列只绘制底部的divider
        if (lastColumn) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws before the item views, so the dividers show only in the gaps reserved by
        // getItemOffsets. It paints below and to the right of every child, whatever its row or
        // column.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extending the horizontal strip by the divider width covers the corner where it meets
            // the vertical strip drawn in the second loop.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        int childCount2 = parent.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
