/*
 * Handles the buttons of the coin tip dialog: left closes it and goes back, right restores the
 * reader list and opens JiFenActivity through ActivityNavigator with no extras.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.JiFenTipDialog;

final class ReadBarOtherListener implements View.OnClickListener {

    final CartoonReadActivity activity;

    ReadBarOtherListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.menu_bar_left) {
            JiFenTipDialog.dismiss();
            activity.onBackPressedAction();
        }else if (v.getId() == R.id.menu_bar_right) {
            // Same list reset as in ReadBarJiFenListener, done before the dialog closes and the
            // screen changes.
            activity.listview.loadComplete = true;
            activity.listview.setPullEnabled(true);
            JiFenTipDialog.dismiss();
            ActivityNavigator.startActivityWithTransition(activity, JiFenActivity.class);
        }
    }
}
