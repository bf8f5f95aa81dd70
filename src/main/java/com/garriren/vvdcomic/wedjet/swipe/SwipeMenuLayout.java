/*
 * Shows a row as full-width content with menu views placed past its right edge, and reveals them
 * by scrolling the row left under the finger. Measuring gives the menu views the content's height,
 * layout puts them side by side after the content, and their summed width bounds the scroll.
 * Interception takes the gesture once it moves sideways past the touch slop; onTouchEvent then
 * follows the finger and on release animates scrollX to fully open or to closed.
 */
package com.garriren.vvdcomic.wedjet.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row: the first child fills the row, the other children (the menu buttons) sit to its
 * right and are shown by swiping the row to the left; close() slides them away again.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        int width = 0;
        // Children from index 1 on are the menu; with only the content child this is 0 and the row
        // cannot open.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            // Menu views take their natural width but exactly the content's height, so the buttons
            // fill the row vertically.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets the row's full width, so every menu view starts at or beyond the
            // right edge and shows only when scrolled.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // Only horizontal distance from the down point counts; once it passes the slop the
            // parent is told not to take the rest of the gesture.
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A leftward move raises scrollX by the distance since the last event, clamped to
                // 0..menuWidth: with a 200-pixel menu, scrollX 50 and a move from x 300 to 250
                // gives 100.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps at the halfway point: a 200-pixel menu stays open only when released past
                // 100.
                if (getScrollX() > menuWidth() / 2) {
                    ObjectAnimator.ofInt(this, "scrollX", getScrollX(), menuWidth()).setDuration(200).start();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    /** Hides the menu buttons. */
    public void close() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(200).start();
    }
}
