/*
 * A click listener that finishes the RetroActionActivity it was built with, whatever view was
 * clicked.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final RetroActionActivity activity;

    FinishClickListener(RetroActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
