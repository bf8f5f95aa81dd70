/*
 * Close button of the ad popup: finishes PopDialogActivity.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class PopDialogCloseListener implements View.OnClickListener {
    final PopDialogActivity activity;

    PopDialogCloseListener(PopDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
