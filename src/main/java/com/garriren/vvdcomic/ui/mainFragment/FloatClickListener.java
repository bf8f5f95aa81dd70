/*
 * Tapping the floating image posts message 1 to show the interstitial, hides the image, and
 * schedules message 3 to bring it back after 60 s.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class FloatClickListener implements View.OnClickListener {
    final HomeFragment2 home;

    FloatClickListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        home.handler.sendEmptyMessage(1);
        home.img_float.setVisibility(View.GONE);
        home.handler.sendEmptyMessageDelayed(3, 60*1000);
    }
}
