/*
 * Handles the buttons of the shared ConfirmDialog: any button first dismisses the dialog, and only
 * the right-hand button goes on to call onClaimClick on JiFenActivity.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ConfirmDialog;

final class JiFenClickListener implements View.OnClickListener {
	final JiFenActivity jiFenActivity;

    JiFenClickListener(JiFenActivity jiFenActivity) {
        this.jiFenActivity = jiFenActivity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.dismiss();
        if (v.getId() == R.id.confirm_button) {
            jiFenActivity.requestRateCoin();
        }
    }
}
