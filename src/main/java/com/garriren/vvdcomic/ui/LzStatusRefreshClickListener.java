/*
 * On any click, starts an automatic refresh of the activity's refreshLayout, passing the arguments
 * 200 and 100.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class LzStatusRefreshClickListener implements View.OnClickListener {
    final LzStatusMoreActivity activity;

    LzStatusRefreshClickListener(LzStatusMoreActivity lzstatusmoreactivity) {
        activity = lzstatusmoreactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshLayout.autoRefresh(200, 100);
    }
}
