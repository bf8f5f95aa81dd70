/*
 * Draws the list through a translate and a scale kept in translateX, translateY and scale, so
 * zooming never changes the list's own layout. The scale and gesture detectors built in the
 * constructor see every touch first. onTouchEvent then pans a zoomed page sideways with one finger
 * and, when the finger lifts, checks for a pull past the ends. animateScale and updateMatrix
 * change the zoom and clamp the offsets so the scaled content still covers the view.
 */
package com.garriren.vvdcomic.wedjet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page list: pinch or double tap zooms it (a zoomed page can be moved sideways),
 * and pulling past its first page or its last page asks the navigation listener for the previous
 * or the next chapter, once until that chapter has loaded (chapterLoaded) or the listener has
 * given up (loadComplete).
 */
public class ZoomAdvancedListView extends ListView {
    /**
     * Modes for updateMatrix: MODE_RESTORE zeroes the translation once the scale is back at
     * normalScale or below.
     */
    static final int MODE_ZOOM = 10000;
    static final int MODE_RESTORE = 10001;

    float scale = 1;
    float lastScale = 1;
    float normalScale = 1;
    float minScale = 0.75f;
    float maxScale = 3;
    float doubleTapScale = 2;
    int doubleTapDuration = 300;
    int scaleEndDuration = 200;
    float focusX;
    float focusY;
    float translateX;
    float translateY;
    float minTranslateX;
    float minTranslateY;
    int viewWidth;
    int viewHeight;
    boolean isScaling;
    public boolean chapterLoaded = true;
    public boolean loadComplete = true;
    final List<GestureDetector.SimpleOnGestureListener> gestureListeners = new ArrayList<>();
    final List<ScaleGestureDetector.OnScaleGestureListener> scaleListeners = new ArrayList<>();

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final int pullDistance;
    private PageNavigationListener navigationListener;
    private boolean pullEnabled = true;
    private boolean purchaseCheckEnabled = true;
    private float downY;
    private float lastX;

    public ZoomAdvancedListView(Context context) {
        this(context, null);
    }

    public ZoomAdvancedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomAdvancedScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomAdvancedGestureListener(this));
        // 80 density-independent pixels, converted to pixels once.
        pullDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnZoomListener(PageNavigationListener listener) {
        navigationListener = listener;
    }

    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public boolean isPurchaseCheckEnabled() {
        return purchaseCheckEnabled;
    }

    public void setPurchaseCheckEnabled(boolean enabled) {
        purchaseCheckEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /** Animates the scale from one value to another; MODE_ZOOM keeps the focus point in place. */
    void animateScale(float from, float to, int duration, int mode) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            // Lowest offsets that still keep the scaled content over the right and bottom edges;
            // for width 1000 at scale 2 this is -1000.
            minTranslateX = viewWidth - viewWidth * scale;
            minTranslateY = viewHeight - viewHeight * scale;
            // Moves the offset so the focus point stays where it is on screen. Example: focusX
            // 100, lastScale 1 and scale 2 give -100, and content x 100 is then drawn at -100 + 2
            // * 100 = 100.
            float differenceX = focusX * (lastScale - scale);
            float differenceY = focusY * (lastScale - scale);
            translateX += differenceX;
            translateY += differenceY;
            updateMatrix(mode, differenceX, differenceY);
            // lastScale holds the previous frame's scale, so each frame adds only its own change.
            lastScale = scale;
            invalidate();
        });
        animator.start();
    }

    /**
     * Keeps the zoomed content covering the view after a move by (dx, dy); when restoring, the
     * move is undone in step with the scale going back to normal.
     */
    void updateMatrix(int mode, float dx, float dy) {
        if (mode == MODE_RESTORE && scale <= normalScale) {
            translateX = 0;
            translateY = 0;
        }
        // Clamps into [min(minTranslate, 0), 0]; below scale 1 the lower bound is 0 as well, so a
        // shrunk list stays at the top left.
        translateX = Math.max(Math.min(translateX, 0), Math.min(minTranslateX, 0));
        translateY = Math.max(Math.min(translateY, 0), Math.min(minTranslateY, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger on a zoomed list and no pinch running; the move is
                // horizontal only, and vertical moves stay with the list's scrolling.
                if (scale > normalScale && !isScaling && ev.getPointerCount() == 1) {
                    translateX += ev.getX() - lastX;
                    updateMatrix(MODE_ZOOM, ev.getX() - lastX, 0);
                    invalidate();
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Reads whichever of the first two pointers is not lifting, so lastX and downY
                // stay on a finger that is still down and the next move does not jump.
                lastX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
                downY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
                onPullReleased(ev.getY() - downY);
                break;
            default:
                break;
        }
        // During a pinch the list gets no events, so it does not scroll.
        return isScaling || super.onTouchEvent(ev);
    }

    private void onPullReleased(float distance) {
        // Returns when both flags are false, which means a chapter request is still open, and for
        // moves shorter than pullDistance.
        if (!pullEnabled || navigationListener == null || isScaling || !(chapterLoaded || loadComplete)
                || Math.abs(distance) < pullDistance) {
            return;
        }
        // A pull down at the very top asks for the previous chapter, and a pull up at the very
        // bottom asks for the next. Both flags are cleared, so no second request is sent until one
        // of them is set again.
        if (distance > 0 && !canScrollVertically(-1)) {
            chapterLoaded = loadComplete = false;
            navigationListener.onPreviousChapter();
        } else if (distance < 0 && !canScrollVertically(1)) {
            chapterLoaded = loadComplete = false;
            navigationListener.onNextChapter();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translate, then scale: a content point x is drawn at translateX + scale * x.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
