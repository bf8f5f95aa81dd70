/*
 * Moves its first child with setTranslationY by offset: a positive offset pulls the content down
 * for a refresh, a negative one lifts it for a load more. Touches go through onInterceptTouchEvent
 * and onTouchEvent, which track the drag from downY. On release they start a refresh or a load
 * more, or animate back to 0. onScrollChanged can also start a load more. state allows one refresh
 * or load more at a time and blocks new drags until the matching finish call. The spinner runs and
 * is drawn only while offset is not 0.
 */
package com.garriren.vvdcomic.wedjet.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.internal.ProgressDrawable;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling view (its first child). Pulling the content down at its top past the header
 * height starts a refresh, pulling it up at its end past the footer height starts a load more; each
 * calls its listener once and holds until finishRefresh or finishLoadMore. A spinner shows in the
 * uncovered strip.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout,
        ViewTreeObserver.OnScrollChangedListener {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /**
     * The content moves half as far as the finger: a 240 px drag gives an offset of 120.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * 60 dp: both the offset needed to trigger and the offset held while refreshing (positive) or
     * loading (negative).
     */
    private final int headerHeight;
    private final int touchSlop;
    private final ProgressDrawable spinner = new ProgressDrawable();
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private float offset;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The callback lets the spinner's own invalidations reach this view, and verifyDrawable
        // accepts them.
        spinner.setCallback(this);
        setWillNotDraw(false);
    }

    private View content() {
        return getChildAt(0);
    }

    // ---- settings ----------------------------------------------------------------------------

    /** Puts the layout at rest: no refresh or load more running, more data expected. */
    public void setupLayout() {
        state = STATE_NONE;
        noMoreData = false;
        moveTo(0);
    }

    /**
     * Turns loading more by itself on or off: while on, reaching the end of the content starts a
     * load more.
     */
    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    /** Turns load more on or off. */
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** With true, load more stops until the state is cleared. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    // ---- refresh and load more ---------------------------------------------------------------

    public void autoRefresh() {
        autoRefresh(0, 300);
    }

    /** After delayed ms, opens the header over duration ms and starts a refresh. */
    public void autoRefresh(int delayed, int duration) {
        postDelayed(() -> {
            // Checked when the delayed task runs, so it does nothing if a refresh or load more has
            // started by then.
            if (state == STATE_NONE) {
                startRefresh(duration);
            }
        }, delayed);
    }

    private void startRefresh(int duration) {
        state = STATE_REFRESHING;
        animateTo(headerHeight, duration);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore(int duration) {
        state = STATE_LOADING;
        // Held at minus the header height, leaving a strip at the bottom for the spinner.
        animateTo(-headerHeight, duration);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Ends a running refresh; the layout shows no message, so success changes nothing more. */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        // Ends only a refresh; during a load more, or at rest, the call does nothing.
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            animateTo(0, 300);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            animateTo(0, 300);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        // Set after finishing, so canLoadMore stays false until setNoMoreData(false),
        // resetNoMoreData or setupLayout.
        noMoreData = true;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    // ---- gestures ----------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // No new drag starts while a refresh or load more holds the content.
        if (content == null || state != STATE_NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // A pull down counts only when the content is at its top, and a pull up only at its
            // end and when load more is allowed.
            if (dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                dragging = true;
                // Restarting from here drops the slop distance, so the offset starts at 0 instead
                // of jumping.
                downY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture only at rest, so later moves reach this view.
                return state == STATE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // When no child took the touch, the moves arrive here directly, so the same
                    // slop check runs here.
                    onInterceptTouchEvent(ev);
                }
                if (dragging) {
                    float dy = (ev.getY() - downY) * DRAG_RATE;
                    // An upward offset is allowed only when load more is; otherwise the content
                    // stays at 0.
                    moveTo(dy > 0 || dy < 0 && canLoadMore() ? dy : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: with a header height of 120 px, a release at offset 130 starts a
                    // refresh, and at -50 the content slides back to 0.
                    if (offset >= headerHeight) {
                        startRefresh(200);
                    } else if (offset <= -headerHeight) {
                        startLoadMore(200);
                    } else {
                        animateTo(0, 200);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Loads more by itself when the content is scrolled to its end, once
     * setEnableAutoLoadMore(true) turned that on.
     */
    @Override
    public void onScrollChanged() {
        View content = content();
        if (enableAutoLoadMore && state == STATE_NONE && canLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore(200);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed again in onDetachedFromWindow.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        if (animator != null) {
            animator.cancel();
        }
        spinner.stop();
        super.onDetachedFromWindow();
    }

    // ---- moving the content ------------------------------------------------------------------

    private void animateTo(float target, int duration) {
        if (animator != null) {
            // Only one animator drives offset; a new target cancels the old one and starts from
            // the current offset.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        // Negative durations become 0.
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        // The spinner animates only while some strip is uncovered.
        if (value != 0) {
            spinner.start();
        } else {
            spinner.stop();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset != 0) {
            // Grows with the strip up to half the header height and is centred in it. Example:
            // header 120 and offset 120 give size 60 at top 30; offset -120 gives a top of height
            // - 90, inside the bottom strip.
            int size = Math.min(headerHeight / 2, (int) Math.abs(offset));
            int top = offset > 0 ? ((int) offset - size) / 2 : getHeight() + ((int) offset - size) / 2;
            int left = (getWidth() - size) / 2;
            spinner.setBounds(left, top, left + size, top + size);
            spinner.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        // Accepts the spinner, so its invalidations redraw this layout.
        return who == spinner || super.verifyDrawable(who);
    }
}
