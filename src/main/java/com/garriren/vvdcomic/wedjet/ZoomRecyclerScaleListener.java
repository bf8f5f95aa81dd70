/*
 * Pinch-zoom for a ZoomRecyclerView: each event saves the focus and the prior scale, multiplies
 * the scale by the detector's factor, clamps it to the range minScale to maxScale and redraws.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.ScaleGestureDetector;

/**
 * 缩放监听器
 * 
 * 
 */
final class ZoomRecyclerScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ZoomRecyclerView recyclerView;

	ZoomRecyclerScaleListener( ZoomRecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}
	 
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		recyclerView.focusX = detector.getFocusX();
		recyclerView.focusY = detector.getFocusY();
		recyclerView.lastScale = recyclerView.scale;
		recyclerView.scale *= detector.getScaleFactor();
		// Example: with min 1 and max 3, a scale of 2.5 and a factor of 1.4 give 3.5, which is
		// clamped to 3.
		recyclerView.scale = Math.max(recyclerView.minScale, Math.min(recyclerView.scale, recyclerView.maxScale));
		recyclerView.invalidate();

		if (recyclerView.tapListener != null) {
			ZoomRecyclerTapListener tapListener = recyclerView.tapListener;
		}

		// Returning true lets the detector advance its previous span, so each factor is
		// incremental.
		return true;
	}

}
