/*
 * Opens FenSiMoreActivity with the navigator's transition when the more label is tapped. It uses
 * the activity of the fragment that owns the adapter.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.ui.FenSiMoreActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class FenSiMoreClickListener implements View.OnClickListener {
    final FenSiUsersAdapter adapter;

    FenSiMoreClickListener(FenSiUsersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTransition(adapter.fragment.getActivity(),
                FenSiMoreActivity.class);
    }
}
