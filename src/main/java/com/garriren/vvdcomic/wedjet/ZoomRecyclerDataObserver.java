/*
 * Forwards a full adapter data change on a ZoomRecyclerView to its onAdapterChanged; item-range
 * notifications fall to the observer's default empty handlers.
 */
package com.garriren.vvdcomic.wedjet;

import android.support.v7.widget.RecyclerView;

/**
 * 数据的观察者
 * 
 * 
 */
final class ZoomRecyclerDataObserver extends RecyclerView.AdapterDataObserver {

	final ZoomRecyclerView recyclerView;

	ZoomRecyclerDataObserver(ZoomRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		recyclerView.onAdapterChanged();

	}

}
