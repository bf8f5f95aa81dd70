/*
 * On success it takes userId from the LoginNewRecord result and passes it, with the activity, to
 * LoginAndRegistActivity.requestUserInfo. A failure is ignored, so the user sees no message.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class LoginNewCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    LoginNewCallback(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginNewRecord record = (LoginNewRecord) obj;
        LoginAndRegistActivity.requestUserInfo(activity, record.userId);
    }
}
