/*
 * Pinch-zoom for a ZoomAdvancedListView. Each event multiplies the list's scale by the detector's
 * factor and clamps it. It then recomputes the translation limits, shifts the translation so the
 * pinch focus stays in place, updates the matrix and redraws. If a pinch ends below normalScale,
 * the scale animates back. Every callback is also passed on to the list's scaleListeners.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.ScaleGestureDetector;

/***
 * ZoomAdvancedListView scale gesture listener.
 *
 */
final class ZoomAdvancedScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomAdvancedListView listView;

    ZoomAdvancedScaleListener(ZoomAdvancedListView listView) {
        this.listView = listView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        listView.scale *= detector.getScaleFactor();
        // The cap at maxScale is applied first and the floor at minScale second, so minScale wins
        // if the two bounds cross.
        listView.scale = Math.min(listView.scale, listView.maxScale);
        listView.scale = Math.max(listView.minScale, listView.scale);

        // Content scaled above 1 may move left or up by its extra size. Example: width 1000 at
        // scale 2 gives minTranslateX -1000.
        listView.minTranslateX = listView.viewWidth - listView.viewWidth * listView.scale;
        listView.minTranslateY = listView.viewHeight - listView.viewHeight * listView.scale;

        listView.focusX = detector.getFocusX();
        listView.focusY = detector.getFocusY();

        // Example: focusX 300, lastScale 1, scale 1.5 and translateX 0 give differenceX -150, and
        // the content point at 300 lands at 300 * 1.5 - 150 = 300, still under the fingers.
        final float differenceX = listView.focusX * (listView.lastScale - listView.scale);
        final float differenceY = listView.focusY * (listView.lastScale - listView.scale);

        listView.translateX += differenceX;
        listView.translateY += differenceY;

        listView.updateMatrix(10000, differenceX, differenceY);

        // lastScale is updated only after the deltas use it, so the next event measures only its
        // own change.
        listView.lastScale = listView.scale;

        // isScaling stays true for the whole pinch and is cleared in onScaleEnd.
        listView.isScaling = true;
        listView.invalidate();

        for (final ScaleGestureDetector.OnScaleGestureListener listener : listView.scaleListeners) {
            listener.onScale(detector);
        }
        
        // Returning true lets the detector advance its previous span, so each factor is relative
        // to the last event and repeated multiplication builds the total zoom.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        for (final ScaleGestureDetector.OnScaleGestureListener listener : listView.scaleListeners) {
            listener.onScaleBegin(detector);
        }

        // The default returns true, so every pinch is allowed to begin.
        return super.onScaleBegin(detector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Only a result below normalScale springs back; any scale above it up to maxScale is kept.
        if (listView.scale < listView.normalScale) {
            listView.animateScale(listView.scale, listView.normalScale, listView.scaleEndDuration, 10001);
        }
        
        listView.isScaling = false;

        for (final ScaleGestureDetector.OnScaleGestureListener listener : listView.scaleListeners) {
            listener.onScaleEnd(detector);
        }
    }
}
