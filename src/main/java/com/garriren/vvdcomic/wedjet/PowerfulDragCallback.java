/*
 * ViewDragHelper callback for a PowerfulLayout. It allows dragging only while the committed scale
 * is above 1. Each axis is clamped to plus or minus half of the extra size that the scale adds, so
 * the enlarged content cannot be dragged past that range.
 */
package com.garriren.vvdcomic.wedjet;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class PowerfulDragCallback extends ViewDragHelper.Callback {
	final PowerfulLayout layout;
    PowerfulDragCallback(PowerfulLayout layout){
    	this.layout = layout;
    }
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // At a committed scale of 1 or below, no view is captured and no drag starts.
        return layout.committedScale > 1;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Example: viewWidth 1000 and committedScale 1.5 allow left from -250 to 250, which is
        // half of the extra 500 pixels on each side.
        if (left < (layout.viewWidth - layout.viewWidth * layout.committedScale)/2) {
            left = (int) (layout.viewWidth - layout.viewWidth * layout.committedScale)/2;
        }
        if(left > (layout.viewWidth * layout.committedScale - layout.viewWidth)/2){
            left = (int)(layout.viewWidth * layout.committedScale - layout.viewWidth)/2;
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The same clamping applied vertically, using viewHeight.
        if (top < (layout.viewHeight - layout.viewHeight * layout.committedScale)/2) {
            top = (int) (layout.viewHeight - layout.viewHeight * layout.committedScale)/2;
        }
        if(top > (layout.viewHeight * layout.committedScale - layout.viewHeight)/2){
            top = (int)(layout.viewHeight * layout.committedScale - layout.viewHeight)/2;
        }
        return top;
    }
}
