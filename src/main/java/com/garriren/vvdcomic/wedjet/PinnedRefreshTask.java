/*
 * Runnable that refreshes a PinnedSectionListView's pinned section, so the refresh can be posted
 * to run later.
 */
package com.garriren.vvdcomic.wedjet;

final class PinnedRefreshTask implements Runnable {
	
	final PinnedSectionListView listView;
	PinnedRefreshTask(PinnedSectionListView listView){
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.refreshPinnedSection();
	}

}
