/*
 * Double-tap zoom for a ZoomAdvancedListView. A double tap while zoomed in animates back to
 * normalScale. A double tap at exactly normalScale zooms to doubleTapScale, with the tap point as
 * focus. Any other scale only notifies listeners. Double-tap, scroll and confirmed single-tap
 * events are then passed to every listener in gestureListeners, and their return values are
 * ignored.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.GestureDetector;
import android.view.MotionEvent;

/***
 * ZoomAdvancedListView gesture listener.
 *
 */
final class ZoomAdvancedGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomAdvancedListView listView;

    ZoomAdvancedGestureListener(ZoomAdvancedListView listView) {
        this.listView = listView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // A scale below normalScale matches neither branch, so no animation starts.
        if (listView.normalScale < listView.scale) {
            listView.animateScale(listView.scale, listView.normalScale, listView.doubleTapDuration, 10001);
        } else if (listView.scale == listView.normalScale) {
            // The tap position is stored before animateScale so the zoom-in has it as its focus.
            listView.focusX = event.getX();
            listView.focusY = event.getY();
            listView.animateScale(listView.scale, listView.doubleTapScale, listView.doubleTapDuration, 10000);
        }

        for (final GestureDetector.SimpleOnGestureListener listener : listView.gestureListeners) {
            listener.onDoubleTap(event);
        }
        // The SimpleOnGestureListener default returns false, so the tap is not reported as
        // consumed.
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        for (final GestureDetector.SimpleOnGestureListener listener : listView.gestureListeners) {
            listener.onScroll(e1, e2, distanceX, distanceY);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        for (final GestureDetector.SimpleOnGestureListener listener : listView.gestureListeners) {
            listener.onSingleTapConfirmed(e);
        }
        return super.onSingleTapConfirmed(e);
    }
}
