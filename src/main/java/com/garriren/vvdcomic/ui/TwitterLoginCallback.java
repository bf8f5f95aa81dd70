/*
 * Finishes a Twitter sign-in. On success it stores account type "twitter", the tokens and user id
 * from the TwitterLoginRecord, and personName and personPhoto from the GoogleInfoBean it was built
 * with. It then shows R.string.loginsuc, closes the loading dialog and ends the activity with
 * result 1003. On failure it closes the dialog and shows R.string.loginfal.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.model.record.TwitterLoginRecord;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class TwitterLoginCallback implements LoginCallback {
    final LoginAndRegistActivity activity;
    final GoogleInfoBean googleInfo;

    TwitterLoginCallback(LoginAndRegistActivity loginregistactivity, GoogleInfoBean googleinfobean) {
        activity = loginregistactivity;
        googleInfo = googleinfobean;
    }

    @Override
    public final void onFailure() {
        LoadingDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.loginfal), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        TwitterLoginRecord record = (TwitterLoginRecord) obj;
        // The Facebook, Google and Line callbacks write the same six keys, so each login
        // overwrites the values left by the previous one.
        SharedPrefs.put("user_account_type", "twitter");
        SharedPrefs.put("login_nickname", googleInfo.personName);
        SharedPrefs.put("refresh_token", record.refreshToken);
        SharedPrefs.put("access_token", record.accessToken);
        SharedPrefs.put("login_userId", record.userId);
        SharedPrefs.put("login_headurl", googleInfo.personPhoto);
        Toast.makeText(activity, activity.getString(R.string.loginsuc), 0).show();
        LoadingDialog.dismiss();
        activity.setResult(1003);
        activity.finish();
    }
}
