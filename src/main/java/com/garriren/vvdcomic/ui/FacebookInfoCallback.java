/*
 * Receives the Facebook profile from a LoginCallback and passes the FBInfoBean to
 * LoginAndRegistActivity.loginWithFacebook. On failure it shows R.string.loginfal as a short toast and
 * touches no loading dialog.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class FacebookInfoCallback implements LoginCallback {
    final LoginAndRegistActivity activity;

    FacebookInfoCallback(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getString(R.string.loginfal), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        FBInfoBean bean = (FBInfoBean) obj;
        LoginAndRegistActivity.loginWithFacebook(activity, bean);
    }
}
