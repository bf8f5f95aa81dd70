/*
 * Shows a single page of its adapter as its only child, rebuilding that child in showPosition
 * whenever the position changes, and tells the attached indicator the new position. setSelection
 * wraps any position into range, and both swipes and the timer move by calling it with the
 * position plus or minus one. The timer is flowTask posted every three seconds; it reposts itself
 * only while autoFlow is set, pauses while a finger is down and is removed on detach.
 */
package com.garriren.vvdcomic.wedjet.viewflow;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Banner carousel: shows one item of its adapter at a time, a swipe or the auto-flow timer moves
 * to the next or previous one (wrapping around), a tap reports an item click, and the flow
 * indicator follows the shown position.
 */
public class MyViewFlow extends AdapterView<Adapter> {
    private static final int FLOW_INTERVAL = 3000;

    private final int touchSlop;
    /**
     * Page views by adapter position, handed back to getView as the view to reuse; showPosition
     * keeps its size near sideBuffer.
     */
    private final SparseArray<View> loadedViews = new SparseArray<>();
    private final Runnable flowTask = this::flowNext;
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private NestedScrollView parentScrollView;
    private int sideBuffer = 2;
    private int position;
    private boolean autoFlow;
    private float downX;
    private float downY;

    public MyViewFlow(Context context) {
        this(context, null);
    }

    public MyViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old pages belong to the old adapter, so the cache is dropped and the flow restarts
        // at page 0; with a null or empty adapter showPosition just removes the child.
        this.adapter = adapter;
        loadedViews.clear();
        position = 0;
        showPosition();
    }

    @Override
    public View getSelectedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return position;
    }

    @Override
    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            // Wraps both ways: with 5 pages, -1 gives (-1 % 5 + 5) % 5 = 4 and 7 gives 2. With no
            // pages the call does nothing.
            this.position = (position % count + count) % count;
            showPosition();
        }
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // Lets the indicator read the page count from this view's adapter.
        indicator.setViewFlow(this);
    }

    /** Number of page views kept loaded, so that flowing back to them does not rebuild them. */
    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = Math.max(1, sideBuffer);
    }

    /** The scrolling parent that must not take the horizontal swipes of the banner. */
    public void setParentScrollView(NestedScrollView scrollView) {
        parentScrollView = scrollView;
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
        setParentScrollView(scrollView);
    }

    /** Drops the loaded page views and goes back to the first page. */
    public void reset() {
        loadedViews.clear();
        setSelection(0);
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Removing first keeps at most one pending flowTask, so repeated calls do not speed up the
        // flow.
        removeCallbacks(flowTask);
        postDelayed(flowTask, FLOW_INTERVAL);
    }

    public void startAutoFlow() {
        startAutoFlowTimer();
    }

    public void stopAutoFlowTimer() {
        autoFlow = false;
        removeCallbacks(flowTask);
    }

    private void flowNext() {
        setSelection(position + 1);
        // Reposting only while autoFlow is set makes the task a repeating chain that
        // stopAutoFlowTimer ends.
        if (autoFlow) {
            postDelayed(flowTask, FLOW_INTERVAL);
        }
    }

    private void showPosition() {
        removeAllViewsInLayout();
        if (adapter != null && adapter.getCount() > 0) {
            // Asks the adapter for the page, offering the cached view for this position if there
            // is one.
            View view = adapter.getView(position, loadedViews.get(position), this);
            // When the cache is full and this page is new, the whole cache is dropped, not one
            // entry: with sideBuffer 2 and pages 0 and 1 cached, showing page 2 leaves only page
            // 2.
            if (loadedViews.size() >= sideBuffer && loadedViews.indexOfKey(position) < 0) {
                loadedViews.clear();
            }
            loadedViews.put(position, view);
            addViewInLayout(view, 0, view.getLayoutParams() != null ? view.getLayoutParams()
                    : generateDefaultLayoutParams(), true);
        }
        if (indicator != null) {
            indicator.onSwitched(position);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getSelectedView();
        if (child != null) {
            // The page is forced to exactly this view's measured size, since only one page shows
            // at a time.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getSelectedView();
        if (child != null) {
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A touch pauses the timer; UP or CANCEL restarts it if auto flow is on.
                removeCallbacks(flowTask);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal move keeps the scrolling parent from taking over the swipe.
                if (parentScrollView != null && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A leftward swipe past the slop goes to the next page and a rightward one to the
                // previous; a release within the slop on both axes counts as a tap and reports an
                // item click for the shown page.
                if (dx < -touchSlop) {
                    setSelection(position + 1);
                } else if (dx > touchSlop) {
                    setSelection(position - 1);
                } else if (getSelectedView() != null && Math.abs(ev.getY() - downY) <= touchSlop) {
                    performItemClick(getSelectedView(), position, adapter.getItemId(position));
                }
                // fall through: the timer goes on after the finger lifts
            case MotionEvent.ACTION_CANCEL:
                if (autoFlow) {
                    startAutoFlowTimer();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending flow when the view leaves the window; autoFlow stays set.
        removeCallbacks(flowTask);
        super.onDetachedFromWindow();
    }
}
