package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

/**
 * Footer click makes the same autoRefresh(200, 100) call the fragment makes on start.
 */
final class FooterClickListener implements View.OnClickListener {

    final BiaoQianListFragment f;

    FooterClickListener(BiaoQianListFragment fragment) {
        f = fragment;
    }

    @Override
    public final void onClick(View view) {
       f.refreshLayout.autoRefresh(200, 100);
    }
}
