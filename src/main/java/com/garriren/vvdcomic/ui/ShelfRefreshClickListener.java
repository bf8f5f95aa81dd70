/*
 * Passes a tap on the shelf's refresh button to the owning activity's rejectIfDisabled; the
 * clicked view is not used.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class ShelfRefreshClickListener implements View.OnClickListener {
    final ShelfAdapter adapter;

    ShelfRefreshClickListener(ShelfAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.rejectIfDisabled();
    }
}
