/*
 * Click handler that calls autoRefresh on the VIP fragment's refresh layout, which starts the
 * fragment's refresh and reloads the first page.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class VipRefreshClickListener implements View.OnClickListener {
    final VipCartoonListFragment fragment;

    VipRefreshClickListener(VipCartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshLayout.autoRefresh(200, 100);
    }
}
