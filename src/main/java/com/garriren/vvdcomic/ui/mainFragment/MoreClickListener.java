/*
 * Handles the "more" link of the type-6 header by checking MainAdapter.topTabIndex. Page 0 opens
 * UpdateListActivity, and any other page opens BiaoQianActivity with the over string under the key
 * "biaoqian".
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.ui.UpdateListActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class MoreClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    MoreClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.topTabIndex == 0) {
            adapter.fragment.getString(R.string.lianzai);
            ActivityNavigator.startActivityWithTransition(adapter.fragment.getActivity(), UpdateListActivity.class);
            return;
        }
        // A topTabIndex of 1, for example, reaches this path.
        String biaoqian = adapter.fragment.getString(R.string.over);
        ActivityNavigator.startActivityWithTwoStrings(adapter.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", biaoqian);
    }
}
