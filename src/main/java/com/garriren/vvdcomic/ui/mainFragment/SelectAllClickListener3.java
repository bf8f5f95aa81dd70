/*
 * Toggles select-all in the fragment's edit mode, treating tv_quanxuan's selected flag as the
 * current state. Clearing resets selectedCount to 0 and calls clearSelections. Selecting calls
 * selectItems over localItems and sets the count to that list's size. Either way it posts the new
 * count and redraws the adapter so every cell shows its state.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.RequestCodeHolder;

import org.greenrobot.eventbus.EventBus;

final class SelectAllClickListener3 implements android.view.View.OnClickListener {
    final LocalRackFragmentnew fragment;

    SelectAllClickListener3(LocalRackFragmentnew localrackfragmentnew) {
        this.fragment = localrackfragmentnew;
    }

    @Override
    public void onClick(View view) {
        if (fragment.tv_quanxuan.isSelected()) {
            fragment.tv_quanxuan.setSelected(false);
            fragment.selectedCount = 0;
            LocalRackFragmentnew.clearSelections(fragment);
            EventBus.getDefault().post(new RequestCodeHolder(0));
        } else {
            LocalRackFragmentnew.selectItems(fragment, fragment.localItems);
            fragment.tv_quanxuan.setSelected(true);
            fragment.selectedCount = fragment.localItems.size();
            EventBus.getDefault().post(new RequestCodeHolder(fragment.selectedCount));
        }
        LocalRackActions localrackactions = fragment.rackHelper;
        int i = fragment.selectedCount;
        fragment.adapter.notifyDataSetChanged();
    }
}
