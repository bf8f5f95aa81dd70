/*
 * Opens ShouCangMoreActivity for the user shown on the detail screen, passing that user's userId,
 * with a zoom transition.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;

final class MoreClickListener implements View.OnClickListener {
    private final UserDetailAdapter adapter;

    MoreClickListener(UserDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Activity activity = adapter.activity;
        String userId = adapter.activity.userId;
        Intent intent = new Intent(activity, ShouCangMoreActivity.class);
        intent.putExtra("userId", userId);
        // Started for a result with request code 1000, so the reply reaches the activity's
        // onActivityResult under that code.
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
