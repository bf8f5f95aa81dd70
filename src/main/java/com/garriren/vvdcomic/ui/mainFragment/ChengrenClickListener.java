package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

/**
 * The adult entry in the list does what the header's adult entry does (ChengRenClickListener).
 */
final class ChengrenClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    ChengrenClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        new ChengRenClickListener(adapter.fragment).onClick(view);
    }
}
