/*
 * Runs JiFenActivity's tasks on the looper this handler was created on. JiFenItemClickListener
 * sends message 1 to start the watch-ad task and message 2 to start the watch-video task. Any
 * other code is ignored.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

final class JiFenHandler extends Handler {
	final JiFenActivity jiFenActivity;

	JiFenHandler(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				jiFenActivity.showInterstitialAd();
				break;
			case 2:
				jiFenActivity.showRewardedVideoAd();
				break;
		}
	}
}
