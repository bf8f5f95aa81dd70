package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

/**
 * The adult entry opens the fragment's age confirmation instead of going straight to content.
 */
final class ChengrenClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    ChengrenClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment2.showAgeConfirm(adapter.fragment);
    }
}
