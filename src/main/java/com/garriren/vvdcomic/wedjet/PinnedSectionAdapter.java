package com.garriren.vvdcomic.wedjet;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {
	/**
	 * Lists which view types become pinned section headers.
	 */
	boolean isItemViewTypePinned(int viewType);
}
