/*
 * Click listener that forwards every tap to the fragment's loadHotRow method.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.view.View;

final class OnRefreshClickListener implements View.OnClickListener {

    final TuijianListFragment fragment;

    OnRefreshClickListener(TuijianListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadHotRow();
    }
}
