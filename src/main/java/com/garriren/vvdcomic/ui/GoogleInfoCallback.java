/*
 * Passes the GoogleInfoBean delivered on success to LoginAndRegistActivity.loginWithGoogle. On failure
 * it only shows R.string.loginfal as a short toast. A result of any other type throws
 * ClassCastException.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class GoogleInfoCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    GoogleInfoCallback(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getString(R.string.loginfal), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        GoogleInfoBean bean = (GoogleInfoBean) obj;
        LoginAndRegistActivity.loginWithGoogle(activity, bean);
    }
}
