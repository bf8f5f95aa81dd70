/*
 * Pinch-zoom for a ZoomNormalListView: each event stores the focus point and the previous scale,
 * multiplies the scale by the detector's factor, clamps it to the range minScale to maxScale and
 * requests a redraw.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.ScaleGestureDetector;

/**
 * 缩放监听器
 * 
 * 
 */
final class ZoomNormalScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ZoomNormalListView listView;

	ZoomNormalScaleListener(ZoomNormalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		listView.focusX = detector.getFocusX();
		listView.focusY = detector.getFocusY();
		listView.lastScale = listView.scale;
		listView.scale *= detector.getScaleFactor();
		listView.scale = Math.max(listView.minScale, Math.min(listView.scale, listView.maxScale));
		listView.invalidate();

		if (listView.tapListener != null) {
			ZoomNormalTapListener tapListener = listView.tapListener;
		}

		// Returning true lets the detector advance its previous span, so each factor is relative
		// to the previous event.
		return true;
	}

}
