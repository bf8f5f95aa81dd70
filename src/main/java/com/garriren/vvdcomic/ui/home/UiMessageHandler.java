/*
 * Handler tied to a HomeFragment. A message whose what is 2 calls HomeFragment.requestBanner for
 * that owner, and every other message is ignored.
 */
package com.garriren.vvdcomic.ui.home;

import android.os.Handler;
import android.os.Message;

final class UiMessageHandler extends Handler {
    final HomeFragment owner;

    UiMessageHandler(HomeFragment owner) {
        // The no-argument Handler constructor binds to the Looper of the thread that builds it.
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            HomeFragment.requestBanner(owner);
        }
    }
}
