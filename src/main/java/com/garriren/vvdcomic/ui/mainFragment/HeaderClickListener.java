package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

/**
 * Header click makes the same autoRefresh(200, 100) call the fragment makes on start.
 */
final class HeaderClickListener implements View.OnClickListener {

    final BiaoQianListFragment f;

    HeaderClickListener(BiaoQianListFragment fragment) {
        f = fragment;
    }

    @Override
    public final void onClick(View view) {
      f.refreshLayout.autoRefresh(200, 100);
    }
}
