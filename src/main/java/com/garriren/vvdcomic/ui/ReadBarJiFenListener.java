/*
 * Handles the buttons of the coin dialog in the reader: left closes it and goes back, right
 * restores the list and opens JiFenActivity.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.JiFenDialog;

final class ReadBarJiFenListener implements View.OnClickListener {

    final CartoonReadActivity activity;

    ReadBarJiFenListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.menu_bar_left) {
            JiFenDialog.dismiss();
            activity.onBackPressedAction();
        }else if (v.getId() == R.id.menu_bar_right) {
            // The list is marked loaded and pullable again before leaving, so it is not left in a
            // pending pull when the user comes back.
            activity.listview.loadComplete = true;
            activity.listview.setPullEnabled(true);
            JiFenDialog.dismiss();
            final Intent intent = new Intent(activity, JiFenActivity.class);
            // Unlike ReadBarOtherListener, this path passes "pos" = 3 and applies its own slide
            // animation.
            intent.putExtra("pos", 3);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in_slow2, R.anim.left_out3);
        }
    }
}
