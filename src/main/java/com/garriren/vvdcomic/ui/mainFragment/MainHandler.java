/*
 * Handler bound to the creating thread's Looper that holds its HomeFragment; handleMessage passes
 * each message to the base Handler first.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final HomeFragment fragment;

    MainHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
    }
}
