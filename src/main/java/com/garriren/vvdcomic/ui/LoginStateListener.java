/*
 * Stores each index reported by the IndexCallback as the activity's loginType, and rebuilds the
 * activity's views through initViews only when that index is 0.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.share.IndexCallback;

final class LoginStateListener implements IndexCallback {
    final LoginAndRegistActivity activity;

    LoginStateListener(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onIndexChanged(int i) {
        activity.loginType = i;
        if (i == 0)
            activity.initViews();
    }
}
