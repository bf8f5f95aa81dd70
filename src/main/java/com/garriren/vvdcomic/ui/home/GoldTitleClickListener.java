/*
 * Click handler for the gold page's second title bar. It calls the same autoRefresh as the refresh
 * button, so tapping either one reloads the first page.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class GoldTitleClickListener implements View.OnClickListener {
    final GoldCartoonListFragment fragment;

    GoldTitleClickListener(GoldCartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshLayout.autoRefresh(200, 100);
    }
}
