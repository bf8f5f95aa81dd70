/*
 * Click handler that finishes the activity hosting the VIP list fragment when the title's back
 * view is tapped.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;

final class VipBackClickListener implements View.OnClickListener {
    final VipCartoonListFragment fragment;

    VipBackClickListener(VipCartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
