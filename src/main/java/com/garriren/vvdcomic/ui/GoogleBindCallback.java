/*
 * Works like the Google info callback, except that the GoogleInfoBean received on success goes to
 * LoginAndRegistActivity.loginWithTwitter. A failure shows R.string.loginfal as a short toast and does
 * nothing else.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class GoogleBindCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    GoogleBindCallback(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getString(R.string.loginfal), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        GoogleInfoBean bean = (GoogleInfoBean) obj;
        LoginAndRegistActivity.loginWithTwitter(activity, bean);
    }
}
