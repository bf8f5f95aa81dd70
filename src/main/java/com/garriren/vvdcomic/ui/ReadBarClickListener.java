/*
 * Handles the two buttons of the add-to-shelf dialog in the reader; the dialog is closed before
 * either branch runs.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ShelfDialog;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class ReadBarClickListener implements View.OnClickListener {

    final CartoonReadActivity activity;

    ReadBarClickListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        ShelfDialog.dismiss();
        switch (v.getId()) {
            case R.id.menu_bar_left:
                // The left button leaves the reader with a delay of 0.
                activity.exitWithDelay(0);
                break;
            case R.id.menu_bar_right:
                // A checked box stores "isshow_shujia" as true before the login check, so the
                // choice is kept even when the user is sent to log in instead of collecting.
                if (ShelfDialog.isChecked()) {
                    SharedPrefs.put("isshow_shujia", true);
                }
                if (UserSessionHelper.isLoggedIn()) {
                    activity.collectAndExit();
                } else {
                    ActivityNavigator.startActivityWithTransition(activity, LoginAndRegistActivity.class);
                }
                break;
        }
    }
}
