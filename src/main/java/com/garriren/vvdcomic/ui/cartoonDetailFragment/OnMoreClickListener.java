/*
 * Click listener that forwards every tap to the fragment's loadRecommendRow method.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.view.View;

final class OnMoreClickListener implements View.OnClickListener {

    final TuijianListFragment fragment;

    OnMoreClickListener(TuijianListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadRecommendRow();
    }
}
