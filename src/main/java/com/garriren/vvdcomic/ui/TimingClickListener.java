/*
 * Click listener for ThirdActivity that only logs the current time in milliseconds under the
 * "time" tag; the clicked view is ignored.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;

final class TimingClickListener implements View.OnClickListener {
    final ThirdActivity activity;

    TimingClickListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("time", "time_send_thi=" + System.currentTimeMillis());
    }
}
