/*
 * Opens JiFenActivity from TouMingActivity through ActivityNavigator on any click of the view it
 * is attached to.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.util.ActivityNavigator;

final class JiFenClickListener2 implements View.OnClickListener {
    final TouMingActivity activity;

    JiFenClickListener2(TouMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTransition(activity, JiFenActivity.class);
    }
}
