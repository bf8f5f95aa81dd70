/*
 * Pinch-zoom for a PowerfulLayout. During a pinch, currentScale is set to committedScale plus the
 * span change divided by 1000, and it is applied to the layout's own scaleX and scaleY. When the
 * pinch ends, that value becomes the committed scale and the end time is recorded.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class PowerfulScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	
	final PowerfulLayout layout;
    public PowerfulScaleListener(PowerfulLayout layout){
    	this.layout = layout;
    }
  
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
    	
        float preSpan = detector.getPreviousSpan();
        float curSpan = detector.getCurrentSpan();
        // Example: committedScale 1.0 with the span growing from 400 px to 500 px gives 1.0 +
        // 100/1000 = 1.1; a shrink from 400 px to 300 px gives 0.9.
        if (curSpan < preSpan) {
            layout.currentScale = layout.committedScale - (preSpan-curSpan) / 1000;
        } else {
            layout.currentScale = layout.committedScale + (curSpan-preSpan) / 1000;
        }
        // A scale of 0.5 or less is not applied to the view, though currentScale keeps it and
        // onScaleEnd commits it.
        if (layout.currentScale > 0.5) {
            View view = layout;
            float scaleX = layout.currentScale;
            // NEEDS_PROXY is set where View lacks native scale properties, and the NineOldAndroids
            // proxy performs the scaling instead.
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(view).setScaleX(scaleX);
            } else {
                view.setScaleX(scaleX);
            }
            float scaleY = layout.currentScale;
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(view).setScaleY(scaleY);
            } else {
                view.setScaleY(scaleY);
            }
        }
        // Returning false keeps the detector's previous span from advancing, so preSpan stays at
        // the pinch's starting span and each delta measures the whole pinch so far.
        return false;

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        // Returning true accepts every pinch start.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The last computed scale is committed even if it was 0.5 or less and never applied.
        layout.committedScale =  layout.currentScale;
        layout.scaleEndTime = System.currentTimeMillis();
        }


    }
