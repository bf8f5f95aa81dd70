/*
 * Opens RankActivity through ActivityNavigator's transition launcher when the type-7 header's
 * tv_more link is tapped. It has the same target as that header's title bar.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.RankActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

 final class RankMoreClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    RankMoreClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTransition(adapter.fragment.getActivity(), RankActivity.class);
    }
}
