/*
 * Click listener that forwards every tap to the fragment's loadStatusRow method.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.view.View;

final class OnRetryClickListener implements View.OnClickListener {

    final TuijianListFragment fragment;

    OnRetryClickListener(TuijianListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        fragment.loadStatusRow();
    }
}
