/*
 * Click handler for NewListActivity's title: refreshes the list, as a tap on the other lists'
 * titles does.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    final NewListActivity activity;

    ActivityClickListener(NewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.autoRefresh(200, 100);
    }
}
