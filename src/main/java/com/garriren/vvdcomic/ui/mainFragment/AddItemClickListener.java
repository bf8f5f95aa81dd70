/*
 * Handles a tap on the grid's add cell. Outside edit mode it posts three events on the default
 * EventBus when the fragment's cacheItems is empty, and otherwise hands the fragment to
 * LocalRackFragmentnew.showAllItems. In edit mode the tap does nothing.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.OneIntHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;

final class AddItemClickListener implements android.view.View.OnClickListener {
    final LocalRackGridAdapter adapter;

    AddItemClickListener(LocalRackGridAdapter localrackadapter) {
        this.adapter = localrackadapter;
    }

    @Override
    public void onClick(View view) {
    	if (!adapter.fragment.editMode) {
    		if (adapter.fragment.cacheItems.size() == 0) {
    			EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
        		EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
        		EventBus.getDefault().post(new OneIntHolder());
        		return;
			}
			LocalRackFragmentnew.showAllItems(adapter.fragment);
		}
    }
}
