/*
 * Double-tap zoom for a ZoomNormalListView. Unless double tap is disabled, it records the tap as
 * the focus. It then posts a ZoomNormalAnimator toward midScale if the scale is below it, or back
 * to minScale otherwise. A confirmed single tap is handed to the list's tapListener.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 * 
 * 
 */
final class ZoomNormalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ZoomNormalListView listView;

	ZoomNormalGestureListener(ZoomNormalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		if (listView.disableDoubleTap) {
			// Returning true still consumes the double tap when it is disabled, so it is swallowed
			// instead of passed on.
			return true;
		}

		listView.focusX = event.getX();
		listView.focusY = event.getY();

		// Any scale at or above midScale, including one raised by a pinch toward maxScale, zooms
		// back out to minScale.
		if (listView.scale < listView.midScale) {
			listView.postDelayed(new ZoomNormalAnimator(listView,
					listView.midScale, listView.zoomInStep), listView.animationDelay);
		} else {
			listView.postDelayed(new ZoomNormalAnimator(listView,
					listView.minScale, listView.zoomOutStep), listView.animationDelay);
		}

		if (listView.tapListener != null) {
			ZoomNormalTapListener tapListener = listView.tapListener;
		}

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (listView.tapListener != null) {
			// The listener's answer becomes the detector's result; with no listener, the tap is
			// reported as unhandled.
			return listView.tapListener.onTap();
		} else {
			return false;
		}
	}

}
