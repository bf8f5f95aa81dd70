/*
 * Double-tap zoom for a ZoomRecyclerView. Unless double tap is disabled, each double tap records
 * the tap as the focus and posts a ZoomRecyclerAnimator to the next level. The levels run
 * midScale, then maxScale, then back to minScale. A confirmed single tap is handed to the
 * tapListener.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 * 
 * 
 */
 final  class ZoomRecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
	 
	 final ZoomRecyclerView recyclerView;
	 ZoomRecyclerGestureListener(ZoomRecyclerView recyclerView){
		 this.recyclerView = recyclerView;
	 }
	 
	 
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		if (recyclerView.disableDoubleTap) {
			// Returning true still consumes the double tap when it is disabled.
			return true;
		}

		recyclerView.focusX = event.getX();
		recyclerView.focusY = event.getY();

		// Example with min 1, mid 2 and max 3: a tap at 1 goes to 2, at 2 goes to 3, and at 3 goes
		// back to 1; since the animator ends exactly on its target, each tap starts from a clean
		// level.
		if (recyclerView.scale < recyclerView.midScale) {
			recyclerView.postDelayed(new ZoomRecyclerAnimator(recyclerView,
					recyclerView.midScale, recyclerView.zoomInStep), recyclerView.animationDelay);
		} else if (recyclerView.scale < recyclerView.maxScale) {
			recyclerView.postDelayed(new ZoomRecyclerAnimator(recyclerView,
					recyclerView.maxScale, recyclerView.zoomInStep), recyclerView.animationDelay);
		} else {
			recyclerView.postDelayed(new ZoomRecyclerAnimator(recyclerView,
					recyclerView.minScale, recyclerView.zoomOutStep), recyclerView.animationDelay);
		}

		if (recyclerView.tapListener != null) {
			ZoomRecyclerTapListener tapListener = recyclerView.tapListener;
		}

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (recyclerView.tapListener != null) {
			// The listener's answer becomes the detector's result; with no listener, the tap is
			// reported as unhandled.
			return recyclerView.tapListener.onTap();
		} else {
			return false;
		}
	}
}
