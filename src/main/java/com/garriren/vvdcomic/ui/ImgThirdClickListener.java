/*
 * Click handler that opens ThirdActivity from ImgActivity with a plain explicit intent that
 * carries no extras or flags.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.view.View;

final class ImgThirdClickListener implements View.OnClickListener {
	final ImgActivity imgActivity;

	ImgThirdClickListener(ImgActivity imgActivity) {
		this.imgActivity = imgActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(imgActivity, ThirdActivity.class);
		imgActivity.startActivity(intent);
	}
}
