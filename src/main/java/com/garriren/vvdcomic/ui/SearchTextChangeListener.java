/*
 * Switches SearchActivity back to its history panel when the query becomes empty, and shows the
 * clear button only while there is text.
 */
package com.garriren.vvdcomic.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.garriren.vvdcomic.util.TextChangeListener;

final class SearchTextChangeListener extends TextChangeListener {
	final SearchActivity activity;

	SearchTextChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onTextChanged(String text) {
		ImageView target;
		int visibility = 0;
		// The checks skip setVisibility when a panel already has the wanted state. Non-empty text
		// leaves the panels alone and only makes iv_delete visible (0), while empty text makes it
		// invisible (4) so it keeps its space.
		if(TextUtils.isEmpty(text)) {
			// empty query: hide results, show the history and hide the clear button
			if(8 != this.activity.view1_data_list.getVisibility()) {
				this.activity.view1_data_list.setVisibility(8);
			}

			if(this.activity.view2_history.getVisibility() != 0){
				this.activity.view2_history.setVisibility(0);
			}

			if(8 != this.activity.view3_no_data.getVisibility()) {
				activity.view3_no_data.setVisibility(8);
			}

			this.activity.showHistory();
			target = this.activity.iv_delete;
			visibility = 4;
		} else {
			target = this.activity.iv_delete;
		}

		target.setVisibility(visibility);
	}
}
