/*
 * Opens BiaoQianActivity with the extra biaoqian set to Popular when the ll_hot entry on the home
 * screen is tapped.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class PopularClickListener implements View.OnClickListener {
    final HomeFragment2 home;

    PopularClickListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivityWithTwoStrings(home.getActivity(), BiaoQianActivity.class, "biaoqian", "Popular");
    }
}
