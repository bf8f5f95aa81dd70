/*
 * Caches the message TextView of the empty-state row, so a recycled row can be relabelled without
 * looking the view up again.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class NoDataHolder {

	@ViewInject(id = R.id.tv_no_data)
	TextView tv_no_data;

	public NoDataHolder(View view) {
		ViewInjector.injectViews(this, view);
	}

}
