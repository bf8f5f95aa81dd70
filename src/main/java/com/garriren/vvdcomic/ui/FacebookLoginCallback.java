/*
 * Finishes a Facebook sign-in once the login request reports back. On success it saves the account
 * type "fb", the tokens and user id from the FaceBookLoginRecord, and the name and picture from
 * the Facebook profile into SharedPrefs. It then closes the loading dialog and finishes the
 * activity with result code 1003. On failure it only closes the dialog and shows R.string.loginfal
 * as a short toast.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.model.record.FaceBookLoginRecord;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class FacebookLoginCallback implements LoginCallback {
    final LoginAndRegistActivity activity;
    /**
     * Profile read earlier; it supplies only the nickname and avatar, while tokens and user id
     * come from the login result.
     */
    final FBInfoBean fbInfo;

    FacebookLoginCallback(LoginAndRegistActivity loginregistactivity, FBInfoBean fbinfobean) {
        activity = loginregistactivity;
        fbInfo = fbinfobean;
    }

    @Override
    public final void onFailure() {
        LoadingDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.loginfal), 0).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        FaceBookLoginRecord record = (FaceBookLoginRecord) obj;
        SharedPrefs.put("user_account_type", "fb");
        SharedPrefs.put("login_nickname", fbInfo.name);
        SharedPrefs.put("refresh_token", record.refreshToken);
        SharedPrefs.put("access_token", record.accessToken);
        SharedPrefs.put("login_userId", record.userId);
        SharedPrefs.put("login_headurl", fbInfo.picture);
        Toast.makeText(activity, activity.getString(R.string.loginsuc), 0).show();
        LoadingDialog.dismiss();
        activity.setResult(1003);
        activity.finish();
    }
}
