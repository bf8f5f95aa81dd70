/*
 * On refresh, toggles following of the shown user through UserDetailActivity.toggleCare when a
 * session is logged in, and otherwise opens LoginAndRegistActivity.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.ui.mainFragment.Refreshable;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class FensiListener implements Refreshable {
    private final UserDetailActivity activity;

    FensiListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if (UserSessionHelper.isLoggedIn()) {
            this.activity.toggleCare();
        } else {
            ActivityNavigator.startActivityWithTransition(activity, LoginAndRegistActivity.class);
        }
    }
}
