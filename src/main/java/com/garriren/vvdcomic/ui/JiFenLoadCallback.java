/*
 * Rebuilds JiFenActivity's task screen after a load request. It resets task state and views, then
 * reloads goldInfo from the gold_info JSON in shared preferences. It starts the ad and video
 * timers only when their limits are positive, and copies totalCoin into total_jifen for the label.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class JiFenLoadCallback implements ResultCallback {
	final JiFenActivity jiFenActivity;

	JiFenLoadCallback(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void onStatus(int code) {
		LoadingDialog.dismiss();
	}

	@Override
	public void onData(Object data) {
		// Any exception, for example a null goldInfo when gold_info is absent, skips the remaining
		// steps but still reaches the dismiss below.
		try {
			jiFenActivity.initFragments();
			jiFenActivity.initViews();
			jiFenActivity.goldInfo = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"),
					GoldInfoRecord.class);
			if (jiFenActivity.goldInfo.taskConfig.watchAdTimeslimit > 0) {
				jiFenActivity.initInterstitialAd();
			}
			if (jiFenActivity.goldInfo.taskConfig.watchVideoTimeslimit > 0) {
				jiFenActivity.initRewardedVideoAd();
			}
			SharedPrefs.put("total_jifen", jiFenActivity.goldInfo.taskProgress.totalCoin);
			int jifen = SharedPrefs.getInt2("total_jifen");
			jiFenActivity.tv_get_good.setText(String.valueOf(jifen));
		} catch (Exception e) {
		}
		LoadingDialog.dismiss();
	}
}
