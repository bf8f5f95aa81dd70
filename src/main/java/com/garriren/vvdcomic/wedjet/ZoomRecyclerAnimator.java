/*
 * Animates a ZoomRecyclerView's scale in multiplicative steps. Each run multiplies the scale by
 * scaleStep and reposts itself after animationDelay until the target is reached or passed; it then
 * sets the target exactly. Every run calls onScaleChanged and invalidates.
 */
package com.garriren.vvdcomic.wedjet;

/**
 * 缩放动画
 * 
 * 
 */
final  class ZoomRecyclerAnimator implements Runnable {

	final ZoomRecyclerView recyclerView;

	private float targetScale;

	private float scaleStep;

	ZoomRecyclerAnimator(ZoomRecyclerView recyclerView, float targetScale, float scaleStep) {
		this.recyclerView = recyclerView;
		this.targetScale = targetScale;
		this.scaleStep = scaleStep;
	}

	@Override
	public void run() {
		// A scaleStep of exactly 1 passes neither test, so the scale jumps straight to the target
		// on the first run.
		if ((scaleStep > 1f && recyclerView.scale < targetScale) || (scaleStep < 1f && recyclerView.scale > targetScale)) {
			recyclerView.scale *= scaleStep;
			recyclerView.postDelayed(this, recyclerView.animationDelay);
		} else {
			recyclerView.scale = targetScale;
		}

		recyclerView.onScaleChanged();
		recyclerView.invalidate();
	}

}
