/*
 * Refreshes a PinnedSectionListView's pinned section whenever its adapter data changes or is
 * invalidated, so the pinned header follows the new data.
 */
package com.garriren.vvdcomic.wedjet;

import android.database.DataSetObserver;

final class PinnedDataObserver extends DataSetObserver {
	 
	final PinnedSectionListView listView;
	PinnedDataObserver(PinnedSectionListView listView){
		this.listView= listView;
	}
	@Override public void onChanged() { listView.refreshPinnedSection(); }
	@Override public void onInvalidated() { listView.refreshPinnedSection(); }

}
