/*
 * On success it ignores the result, calls restoreSavedAccount on the activity's loginFragment and moves
 * view_pager back to page 0; a failure does nothing.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.share.LoginCallback;

final class LoginResetCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    LoginResetCallback(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.loginFragment.restoreSavedAccount();
        activity.view_pager.setCurrentItem(0);
    }
}
