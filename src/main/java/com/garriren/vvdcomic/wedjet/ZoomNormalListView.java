package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * ListView that zooms around the fingers when pinched and steps between its middle and its
 * smallest scale on a double tap; a single tap goes to the tap listener. It counts as idle 3 s
 * after the last touch.
 */
public class ZoomNormalListView extends ListView {
    float scale = 1;
    float lastScale = 1;
    float minScale = 1;
    float midScale = 2;
    float maxScale = 3;
    float zoomInStep = 1.1f;
    float zoomOutStep = 0.9f;
    int animationDelay = 10;
    float focusX;
    float focusY;
    boolean disableDoubleTap;
    boolean isIdle = true;
    ZoomNormalTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final IdleTimer idleTimer = new IdleTimer(this);

    public ZoomNormalListView(Context context) {
        this(context, null);
    }

    public ZoomNormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomNormalScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomNormalGestureListener(this));
    }

    /** Keeps an animated scale inside the allowed range. */
    void onScaleChanged() {
        scale = Math.max(minScale, Math.min(scale, maxScale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        isIdle = false;
        idleTimer.cancel();
        idleTimer.start();
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return scaleDetector.isInProgress() || super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, focusX, focusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
