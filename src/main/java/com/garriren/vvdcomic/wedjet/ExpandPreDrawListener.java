/*
 * One-shot pre-draw check for a ClickShowMoreLayout. Once the content text has been laid out, it
 * shows the toggle button only if the line count exceeds maxLines, then unregisters itself.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.View;
import android.view.ViewTreeObserver;

/*******************************************************************************
 * 在这个监听器里进行判断，如果行数超出了设置的最大行数限制，则需要将按钮设为可见状态
 *
 ******************************************************************************/
final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ClickShowMoreLayout layout;
    ExpandPreDrawListener(ClickShowMoreLayout layout){
        this.layout = layout;
    }
    @Override
    public boolean onPreDraw() {
        if(layout.contentView.getLineCount() > layout.maxLines){
            layout.toggleButton.setVisibility(View.VISIBLE);
        }else{
            layout.toggleButton.setVisibility(View.GONE);
        }
        // Unregistering limits the check to one pass. Returning false cancels this draw, so the
        // frame is laid out again with the button's new visibility.
        layout.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
