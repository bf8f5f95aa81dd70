/*
 * Opens RankActivity through ActivityNavigator's transition launcher when the category row's
 * ll_rank entry is tapped, using the fragment's activity as the starting context.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.RankActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class RankEntryClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    RankEntryClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTransition(adapter.fragment.getActivity(), RankActivity.class);
    }
}
