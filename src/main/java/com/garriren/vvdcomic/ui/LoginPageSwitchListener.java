/*
 * Routes an index from an IndexCallback either to a page of the activity's view_pager or to a
 * login attempt.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.share.IndexCallback;

final class LoginPageSwitchListener implements IndexCallback {
    final LoginAndRegistActivity activity;

    LoginPageSwitchListener(LoginAndRegistActivity loginregistactivity) {
        activity = loginregistactivity;
    }

    @Override
    public final void onIndexChanged(int i) {
        // 22 and 23 switch to the first and second pager page, anything else is a login type
        if (i == 22) {
            // Both page cases hide login_third_ll (GONE) and show login_register_ll (VISIBLE),
            // then move the pager and the tab highlight to the same index.
            activity.login_third_ll.setVisibility(8);
            activity.login_register_ll.setVisibility(0);
            activity.view_pager.setCurrentItem(0);
            activity.updateTabs(0);
            return;
        }
        if (i == 23) {
            activity.login_third_ll.setVisibility(8);
            activity.login_register_ll.setVisibility(0);
            activity.view_pager.setCurrentItem(1);
            activity.updateTabs(1);
            return;
        } else {
            // No range check happens here, so loginByType receives the raw index, for example 3.
            activity.loginByType(i);
            return;
        }
    }
}
