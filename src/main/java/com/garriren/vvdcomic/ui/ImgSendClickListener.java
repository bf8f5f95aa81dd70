/*
 * Click handler that calls ImgActivity.send with a null argument and leaves all of the sending to
 * the activity.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class ImgSendClickListener implements View.OnClickListener {
	final ImgActivity imgActivity;

	ImgSendClickListener(ImgActivity imgActivity) {
		this.imgActivity = imgActivity;
	}

	@Override
	public void onClick(View v) {
		imgActivity.send(null);
	}
}
