package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * RecyclerView of reader pages that zooms around the fingers when pinched and steps through its
 * middle, largest and smallest scale on double taps; a single tap goes to the tap listener. New
 * pages in the adapter bring it back to the smallest scale.
 */
public class ZoomRecyclerView extends RecyclerView {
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
    ZoomRecyclerTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final AdapterDataObserver dataObserver = new ZoomRecyclerDataObserver(this);

    public ZoomRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomRecyclerScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomRecyclerGestureListener(this));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    void onAdapterChanged() {
        lastScale = scale = minScale;
        invalidate();
    }

    /** Keeps an animated scale inside the allowed range. */
    void onScaleChanged() {
        scale = Math.max(minScale, Math.min(scale, maxScale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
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
