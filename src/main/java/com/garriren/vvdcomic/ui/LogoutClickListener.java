/*
 * Handles the buttons of the settings screen's logout message dialog. Any click closes the dialog,
 * and only the confirm button logs out by resetting stored account data and hiding the login text.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.AlertDialogs;
import com.garriren.vvdcomic.util.SharedPrefs;

final class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogs.dismissMessageDialog();
        if (view.getId() == R.id.tvAllow) {
            Toast.makeText(activity, activity.getString(R.string.log_out_tips), Toast.LENGTH_SHORT).show();
            // The account type is set to "over_sea" and the nickname and head URL are blanked, not
            // removed.
            SharedPrefs.put("user_account_type", "over_sea");
            SharedPrefs.put("login_nickname", "");
            SharedPrefs.put("login_headurl", "");
            activity.tv_login.setVisibility(View.GONE);
        }
    }
}
