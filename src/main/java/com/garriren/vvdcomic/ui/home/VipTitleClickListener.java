/*
 * Click handler for the VIP page's second title bar. It calls the same autoRefresh as the refresh
 * button, so tapping either one reloads the first page.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class VipTitleClickListener implements View.OnClickListener {
    final VipCartoonListFragment fragment;

    VipTitleClickListener(VipCartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshLayout.autoRefresh(200, 100);
    }
}
