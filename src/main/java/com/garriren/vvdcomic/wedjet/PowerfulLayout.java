package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Frame that can be pinched to zoom, and whose child can be dragged around while zoomed in.
 */
public class PowerfulLayout extends FrameLayout {
    float committedScale = 1;
    float currentScale = 1;
    long scaleEndTime;
    int viewWidth;
    int viewHeight;
    private final ScaleGestureDetector scaleDetector;
    private final ViewDragHelper dragHelper;

    public PowerfulLayout(Context context) {
        this(context, null);
    }

    public PowerfulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PowerfulScaleListener(this));
        dragHelper = ViewDragHelper.create(this, new PowerfulDragCallback(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getPointerCount() > 1 || dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // A pinch that has just ended leaves its last finger up: that is no drag.
        if (!scaleDetector.isInProgress() && System.currentTimeMillis() - scaleEndTime > 200) {
            dragHelper.processTouchEvent(ev);
        }
        return true;
    }
}
