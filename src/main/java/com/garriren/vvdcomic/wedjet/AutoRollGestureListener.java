/*
 * Gesture callbacks for an AutoRollLayout; every callback either returns false or does nothing, so
 * no gesture is ever reported to the detector as consumed.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class AutoRollGestureListener implements GestureDetector.OnGestureListener {
	final AutoRollLayout layout;
	AutoRollGestureListener(AutoRollLayout layout){
		this.layout = layout;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (layout.pageScrollHelper != null) {
			int currentItem = layout.viewPager.getCurrentItem();
		}
		// Returning false leaves the single tap unconsumed, like the other callbacks.
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

}
