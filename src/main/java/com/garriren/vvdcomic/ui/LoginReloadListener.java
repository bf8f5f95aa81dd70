/*
 * Ignores the reported index: every time the IndexCallback fires, it calls
 * LoginAndRegistActivity.startRegister with the activity.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.share.IndexCallback;

final class LoginReloadListener implements IndexCallback {
    final LoginAndRegistActivity activity;

    LoginReloadListener(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onIndexChanged(int i) {
        LoginAndRegistActivity.startRegister(activity);
    }
}
