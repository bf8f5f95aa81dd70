/*
 * Click handler that triggers an automatic refresh on HotListActivity's refreshLayout, passing the
 * fixed arguments 200 and 100.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class HotListRefreshClickListener implements View.OnClickListener {
	final HotListActivity hotListActivity;

	HotListRefreshClickListener(HotListActivity hotListActivity) {
		this.hotListActivity = hotListActivity;
	}

	@Override
	public void onClick(View v) {
		hotListActivity.refreshLayout.autoRefresh(200, 100);
	}
}
