/*
 * Handles taps on the follow header by asking the owning fragment's listener to refresh, and does
 * nothing when no listener is set.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class FenSiFollowClickListener implements View.OnClickListener {
    final FenSiUsersAdapter adapter;

    FenSiFollowClickListener(FenSiUsersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.fragment.listener != null) {
            adapter.fragment.listener.refresh();
        }
    }
}
