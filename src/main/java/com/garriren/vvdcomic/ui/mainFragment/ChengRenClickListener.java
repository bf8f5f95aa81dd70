/*
 * Handles taps on the ChengRen entry of the home screen. Once isshow_18 is stored, over-sea
 * accounts go to login with code 0 and every other account opens ChenRenMainActivity directly.
 * Until then the policy dialog is shown, and its button clicks are handed to
 * HomeFragment2.handleChenRenClick.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.text.TextUtils;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.ChenRenMainActivity;
import com.garriren.vvdcomic.ui.LoginAndRegistActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.CheckDialog;
import com.garriren.vvdcomic.util.SharedPrefs;

final class ChengRenClickListener implements View.OnClickListener {
    final HomeFragment2 home;

    ChengRenClickListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        if (SharedPrefs.getBoolean2("isshow_18")) {
            // The emptiness check lets a missing account type fall through to ChenRenMainActivity
            // instead of the login screen.
            if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && SharedPrefs.getString2("user_account_type").equals("over_sea")) {
                ActivityNavigator.startActivityWithTwoStrings(home.getActivity(), LoginAndRegistActivity.class, "code", "0");
            } else {
                ActivityNavigator.startActivityWithTransition(home.getActivity(), ChenRenMainActivity.class);
            }
        } else {
            CheckDialog.showCheckDialog(home.getActivity(), home.getResources().getString(R.string.quick_policy_title), home.getResources().getString(R.string.quick_policy_message_detail), home.getResources().getString(R.string.quick_policy_not_read), btn -> home.handleChenRenClick(btn));
        }
    }
}
