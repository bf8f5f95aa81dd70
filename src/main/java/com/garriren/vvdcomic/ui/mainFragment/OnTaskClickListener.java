/*
 * Callback a host sets on TaskCenterFragment for task taps; totalCoin is 0, except after a
 * sign-in, when it carries the new total.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

public interface OnTaskClickListener {
    void onTaskAction(View view, int totalCoin);
}
