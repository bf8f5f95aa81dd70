package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.ui.mainFragment.Refreshable;
import com.garriren.vvdcomic.util.ActivityUtil;
import com.garriren.vvdcomic.util.UserUtil;

final class FensiListener implements Refreshable {
    private final UserDetailActivity activity;

    FensiListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if (UserUtil.isLoggedIn()) {
            this.activity.toggleCare();
        } else {
            ActivityUtil.startActivityWithTransition(activity, LoginAndRegistActivity.class);
        }
    }
}
