/*
 * Click handler that calls autoRefresh on the gold fragment's refresh layout, which starts the
 * fragment's refresh and reloads the first page.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class GoldRefreshClickListener implements View.OnClickListener {
    final GoldCartoonListFragment fragment;

    GoldRefreshClickListener(GoldCartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshLayout.autoRefresh(200, 100);
    }
}
