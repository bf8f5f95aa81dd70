/*
 * Opens BiaoQianActivity when the category row's ll_over entry is tapped, passing the
 * over_biaoqian string under the key "biaoqian". The fragment must still be attached, because its
 * activity launches the screen and supplies the resources.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class OverClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    OverClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTwoStrings(adapter.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", adapter.fragment.getActivity().getResources().getString(R.string.over_biaoqian));
    }
}
