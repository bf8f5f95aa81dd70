/*
 * Finishes a Line sign-in with the same steps as the other login callbacks. On success it stores
 * account type "line", the tokens and user id from the LineLoginRecord, and the nickname and photo
 * from the GoogleInfoBean passed in. It then closes the dialog and finishes with result 1003. On
 * failure it only closes the dialog and shows a short toast.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.model.record.LineLoginRecord;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.share.LoginCallback;

final class LineLoginCallback implements LoginCallback {
    final LoginAndRegistActivity activity;
    final GoogleInfoBean googleInfo;

    LineLoginCallback(LoginAndRegistActivity loginregistactivity, GoogleInfoBean googleinfobean) {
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
        LineLoginRecord record = (LineLoginRecord) obj;
        SharedPrefs.put("user_account_type", "line");
        SharedPrefs.put("login_nickname", googleInfo.personName);
        SharedPrefs.put("refresh_token", record.refreshToken);
        SharedPrefs.put("access_token", record.accessToken);
        SharedPrefs.put("login_userId", record.userId);
        SharedPrefs.put("login_headurl", googleInfo.personPhoto);
        Toast.makeText(activity, activity.getString(R.string.loginsuc), 0).show();
        // Every preference is already written before the dialog closes and finish() runs.
        LoadingDialog.dismiss();
        activity.setResult(1003);
        activity.finish();
    }
}
