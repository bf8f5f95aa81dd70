/*
 * Opens RankActivity through the navigator's transition when the ll_rank entry on the home screen
 * is tapped.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.RankActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class RankClickListener implements View.OnClickListener {
    final HomeFragment2 home;

    RankClickListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startActivityWithTransition(home.getActivity(), RankActivity.class);
    }
}
