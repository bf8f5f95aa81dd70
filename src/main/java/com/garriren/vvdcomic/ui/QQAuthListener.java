/*
 * Handles the QQ authorization result for LoginActivity. A null response is reported as a failure
 * by toast, and an empty JSON object is reported only by log. Otherwise the auth data is saved and
 * then the user profile is requested, in that order. Errors show the SDK's message as a toast, and
 * a cancel shows login_cancle.
 */
package com.garriren.vvdcomic.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.toast.LogUtil;

import org.json.JSONObject;

final class QQAuthListener implements IUiListener {
    final LoginActivity activity;

    QQAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object response) {
        if (response == null) {
            LogUtil.showToast("QQ" + this.activity.getResources().getString(R.string.login_fail));
            return;
        }
        // The cast assumes the SDK delivers a JSONObject.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            LogUtil.info("QQ" + this.activity.getResources().getString(R.string.login_fail));
            return;
        }
        this.activity.saveQQAuth(jsonResponse);

        this.activity.requestQQUserInfo();
    }

    @Override
    public final void onError(UiError e) {
        LogUtil.showToast(e.errorMessage);
    }

    @Override
    public final void onCancel() {
        LogUtil.showToast(this.activity.getResources().getString(R.string.login_cancle));
    }
}
