/*
 * List view that resizes an expandableView by touch: pulling past the top grows it, dragging up
 * shrinks it while the list stays on its first row, and lifting the finger animates it back to
 * minHeight. Heights are written into the view's layout params and applied with requestLayout; the
 * release animation runs through a Scroller that computeScroll reads on each frame.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Scroller;

public class DrawListView extends ListView {

	/**
	 * Y of the previous event, updated at the end of every onTouchEvent, so each move is measured
	 * from the last event rather than the press point.
	 */
	private float lastTouchY;
	private View expandableView = null;
	/**
	 * Divides finger travel into height change: 30 px of drag or overscroll changes the height by
	 * 10 px.
	 */
	float scrollFactor = 3f;
	private int minHeight; // 控件需要保持的最小高度
	private Scroller scroller;

	public DrawListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawListView(Context context) {
		super(context);
	}

	@Override
	public void computeScroll() {
		if (scroller != null) {
			// Each frame copies the animated Y into the height and posts another frame until the
			// Scroller reports it has finished.
			if (scroller.computeScrollOffset()) {
				expandableView.getLayoutParams().height = scroller.getCurrY();
                expandableView.requestLayout();
				ViewCompat.postInvalidateOnAnimation(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float ydiff = ev.getY() - lastTouchY;

			// a negative difference means getting shorter
			if (ydiff < 0 && expandableView != null && expandableView.getHeight() > minHeight) {
				// Shrinks by a third of the upward move, so a 45 px move removes 15 px;
				// setSelection(0) keeps the list on its first row while the view shrinks.
				int deltY = (int) (Math.abs(ydiff) / scrollFactor);
                expandableView.getLayoutParams().height = expandableView.getLayoutParams().height - deltY;
                expandableView.requestLayout();
				DrawListView.this.setSelection(0);

			}

			break;
		case MotionEvent.ACTION_DOWN:
			// A new press stops a running spring-back so the finger takes over from the current
			// height.
			if (scroller != null && !scroller.isFinished())
				scroller.abortAnimation();
			break;
		case MotionEvent.ACTION_UP:
			if (expandableView != null && expandableView.getHeight() > minHeight) {
				scroller = new Scroller(getContext());
				// Animates from the current height to minHeight over 400 ms: from 300 with
				// minHeight 200, dy is -100.
				scroller.startScroll(0, expandableView.getHeight(), 0, minHeight - expandableView.getHeight(), 400);// 这里的dy是与动画的终点的y值的差距
				ViewCompat.postInvalidateOnAnimation(this);
			}
			break;
		}

		lastTouchY = ev.getY();
		return super.onTouchEvent(ev);
	}

	

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// Only finger-driven overscroll past the top, with negative deltaY, grows the view by
		// |deltaY| / scrollFactor; fling overscroll has isTouchEvent false and leaves it
		// unchanged.
		if (isTouchEvent && deltaY < 0 && expandableView != null) {
            expandableView.getLayoutParams().height = (int) (expandableView.getLayoutParams().height + Math.abs(deltaY) / scrollFactor);
            expandableView.requestLayout();
		}

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}

}
