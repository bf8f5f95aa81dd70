/*
 * Steps a ZoomNormalListView's scale toward a target by multiplying it by scaleStep on each run.
 * It reposts itself after animationDelay until the target is reached or passed, then sets the
 * target exactly. Every run notifies the list and redraws.
 */
package com.garriren.vvdcomic.wedjet;

/**
 * 缩放动画的产生
 * 
 * 
 */
final class ZoomNormalAnimator implements Runnable {

	final ZoomNormalListView listView;

	private float targetScale;

	private float scaleStep;

	ZoomNormalAnimator(ZoomNormalListView listView, float targetScale, float scaleStep) {
		this.listView = listView;
		this.targetScale = targetScale;
		this.scaleStep = scaleStep;
	}

	@Override
	public void run() {
		// Example: scale 1.0, target 2.0, step 1.25 gives 1.25, 1.5625, 1.953, 2.441, and the next
		// run sets 2.0; a step of exactly 1 sets the target at once.
		if ((scaleStep > 1f && listView.scale < targetScale) || (scaleStep < 1f && listView.scale > targetScale)) {
			listView.scale *= scaleStep;
			listView.postDelayed(this, listView.animationDelay);
		} else {
			listView.scale = targetScale;
		}

		listView.onScaleChanged();
		listView.invalidate();
	}

}
