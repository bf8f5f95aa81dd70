/*
 * Adds horizontal insets in the user detail grid. Full-width types 0, 2 and 3 get none, and every
 * other type gets the same spacing on both sides, matching the span sizes from
 * CartoonSpanSizeLookup.
 */
package com.garriren.vvdcomic.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garriren.vvdcomic.util.UiUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final UserDetailActivity activity;
    /**
     * Ten dp, converted to pixels once when the decoration is created.
     */
    final int spacing = UiUtils.dpToPx(10);

    public SpacingItemDecoration(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        int type = activity.items.get(pos).type;

        if ((0 == type) || (2 == type) || (3 == type)) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
