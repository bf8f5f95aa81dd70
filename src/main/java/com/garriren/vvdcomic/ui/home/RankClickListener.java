/*
 * Opens RankChenRenActivity from the fragment's activity through ActivityNavigator's transition
 * helper when its view is tapped.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

import com.garriren.vvdcomic.ui.RankChenRenActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class RankClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RankClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivityWithTransition(this.fragment.getActivity(), RankChenRenActivity.class);
    }
}
