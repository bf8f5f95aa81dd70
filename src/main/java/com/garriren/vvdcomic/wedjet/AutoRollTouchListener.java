/*
 * Pauses an AutoRollLayout's auto-roll while a finger is down and schedules it again when the
 * finger lifts or the gesture is cancelled. Every event is first forwarded to the layout's gesture
 * detector. The roll task and the static handler belong to the layout.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.MotionEvent;
import android.view.View;

final class AutoRollTouchListener implements View.OnTouchListener {
	final AutoRollLayout layout;
    AutoRollTouchListener(AutoRollLayout layout){
    	this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeding the detector before the switch lets it see the whole event stream, whatever the
        // action.
        layout.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当用户主动触发它时
                AutoRollLayout.handler.removeCallbacks(layout.rollTask);
                break;
            // CANCEL falls through to UP, so a cancelled gesture restarts the roll just as a lift
            // does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Auto roll starts again 5 seconds after the finger lifts or the gesture is cancelled.
                AutoRollLayout.handler.postDelayed(layout.rollTask, 5000);
                break;
            default:
                break;
        }
        //返回false让事件继续传递，返回true表示事件被自己处理了，事件不需要向其他地方传播了
        return false;
    }
}
