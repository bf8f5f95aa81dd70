/*
 * Opens BiaoQianActivity when the category row's ll_hot entry is tapped, passing the remen string
 * under the key "biaoqian". The fragment must be attached at click time because its activity
 * serves as both launcher and resource source.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class HotClickListener implements View.OnClickListener {
    final MainAdapter adapter;

    HotClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithTwoStrings(adapter.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", adapter.fragment.getActivity().getResources().getString(R.string.remen));
    }
}
