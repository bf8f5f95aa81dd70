/*
 * Login callback for the login-and-register screen. On success it casts the result to
 * GoogleInfoBean and passes it to LoginAndRegistActivity.loginWithLine. On failure it shows the
 * login_fail string as a short toast.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class GoogleLoginCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    GoogleLoginCallback(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // If the result is anything other than a GoogleInfoBean, the cast throws
        // ClassCastException.
        LoginAndRegistActivity.loginWithLine(this.activity, (GoogleInfoBean) result);
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.activity, this.activity.getString(R.string.login_fail), 0).show();
    }
}
