/*
 * Button click handler that sends the owning web screen back one page, or closes it when it has no
 * history.
 */
package com.garriren.vvdcomic;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
	final WebActivity activity;

	BackClickListener(WebActivity webactivity) {
		super();
		activity = webactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.goBackOrFinish();
	}
}
