/*
 * Keeps the pinned section header of a PinnedSectionListView in step with scrolling. Each callback
 * is first forwarded to the list's own scrollListener, if one is set. Then the first visible item
 * decides whether a section is pinned over the top or the pin is cleared.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedScrollListener implements AbsListView.OnScrollListener {
	
	final PinnedSectionListView listView;

	PinnedScrollListener(PinnedSectionListView listView){
		this.listView = listView;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		ListAdapter adapter = listView.getAdapter();
		// With no adapter or no visible rows, the current pin is left as it is.
		if (adapter == null || visibleItemCount == 0) return; // nothing to do

		// The first visible row's view type is checked through the list's isPinnedViewType helper.
		final boolean isFirstVisibleItemSection = PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

		if (isFirstVisibleItemSection) {
			View sectionView = listView.getChildAt(0);
			// A section row lying exactly at the top padding already shows itself, so no overlay
			// is needed; at any other offset it is pinned over itself.
			if (sectionView.getTop() == listView.getPaddingTop()) {
				// view sticks to the top
				listView.clearPinnedSection();
			} else {
				listView.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
			}
		} else {
			// For an ordinary row, the section it falls under is looked up; -1 means there is
			// none, and the pin is cleared.
			int sectionPosition = listView.findSectionPosition(firstVisibleItem);
			if (sectionPosition > -1) {
				listView.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
			} else {
				// there is no section for the first item
				listView.clearPinnedSection();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

}
