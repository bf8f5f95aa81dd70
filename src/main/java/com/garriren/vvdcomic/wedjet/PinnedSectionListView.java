/*
 * Keeps a detached copy of the current section row and draws it over the list's top edge after the
 * children are drawn. A private scroll listener and a data observer drive pinSection and
 * clearPinnedSection. The scroll listener is installed once through the superclass, and the data
 * observer moves to each new adapter. The list's own setOnScrollListener only stores the caller's
 * listener in scrollListener. pinnedView, pinnedPosition and pinnedOffset are the shared state:
 * which row view is pinned, for which adapter position, and how far it is pushed up.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows (the view types its PinnedSectionAdapter marks as pinned) stay at
 * the top while the rows of their section scroll under them; the next section pushes the pinned
 * one away.
 */
public class PinnedSectionListView extends ListView {
    /**
     * Listener set by users of this list; it is kept here because the overridden
     * setOnScrollListener below no longer reaches the superclass.
     */
    OnScrollListener scrollListener;
    private final OnScrollListener pinnedScrollListener = new PinnedScrollListener(this);
    private final DataSetObserver dataObserver = new PinnedDataObserver(this);
    private View pinnedView;
    /**
     * -1 means nothing is pinned; pinSection compares against it so the view is rebuilt only when
     * the section changes.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the pinned view is shifted up by the next section row.
     */
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass directly, since the overridden setter would only store the
        // listener.
        super.setOnScrollListener(pinnedScrollListener);
    }

    static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
        // ListView wraps the adapter in a HeaderViewListAdapter when headers or footers are added,
        // so the pinned check looks at the wrapped adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isItemViewTypePinned(viewType);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Pinned state refers to the old adapter's positions, so it is dropped before the switch.
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    /** Position of the section row at or above the given position, or -1. */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        // Starting at count - 1 keeps the index in range; with an empty adapter the start is -1
        // and the method returns -1 at once.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        if (pinnedPosition != sectionPosition) {
            pinnedView = getAdapter().getView(sectionPosition, null, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Measured to the list's inner width with free height, then laid out at its own
            // origin, since it is not one of the list's children.
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = sectionPosition;
        }
        pinnedOffset = 0;
        // Starts at 1 because child 0 is the top row; child i shows position firstVisibleItem + i.
        // Example: pinned height 40 and the next section's top at 25 give an offset of -15.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinnedViewType(getAdapter(), getAdapter().getItemViewType(firstVisibleItem + i))) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                pinnedOffset = Math.min(0, top - pinnedView.getHeight());
                break;
            }
        }
        invalidate();
    }

    void clearPinnedSection() {
        pinnedView = null;
        pinnedPosition = -1;
        invalidate();
    }

    void refreshPinnedSection() {
        clearPinnedSection();
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            pinnedScrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), getAdapter().getCount());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && pinnedView != null) {
            // Posted so the refresh runs after this layout pass has placed the children.
            post(new PinnedRefreshTask(this));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Drawn over the children, inside the top padding, moved up by pinnedOffset.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
