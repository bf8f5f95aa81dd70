/*
 * Handles clicks inside a SignInDialog. The dialog is closed on every click before the clicked
 * view's id chooses what happens next.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.SignInDialog;

final class MainClickListener implements View.OnClickListener {
    final MainActivity activity;
    final SignInDialog panel;

    MainClickListener(MainActivity mainactivity, SignInDialog signindialog) {
        activity = mainactivity;
        panel = signindialog;
    }

    @Override
    public final void onClick(View view) {
        panel.dismiss();
        switch (view.getId()) {
        // Passes this listener to SignInCallback so that it can later reach both the activity and
        // the dialog.
        case R.id.confirm_button:
            ApiRequests.requestSignInfo(activity, new SignInCallback(this));
            break;
        // Any id other than these two only closes the dialog.
        case 2131689885:
            ActivityNavigator.startActivityWithTransition(activity, JiFenActivity.class);
            break;
        }
    }
}
