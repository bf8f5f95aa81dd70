/*
 * Reacts to the activity's rewarded video ad. Completion sets the activity's adsInitialized flag,
 * and closing the ad grants the video reward if that flag is set or shows a failure toast if it is
 * not. Every close also starts loading the next video ad, so one is ready for the following
 * request. The other callbacks only log.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.garriren.vvdcomic.R;

final class JiFenRewardedAdListener implements RewardedVideoAdListener {
	final JiFenActivity jiFenActivity;

	JiFenRewardedAdListener(JiFenActivity jiFenActivity) {
		this.jiFenActivity = jiFenActivity;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		Log.d("test", "onRewardedVideoAdLoaded");
	}

	@Override
	public void onRewardedVideoAdOpened() {
		Log.d("test", "onRewardedVideoAdOpened");
	}

	@Override
	public void onRewardedVideoStarted() {
		Log.d("test", "onRewardedVideoAdOpened");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		Log.d("test", "onRewardedVideoAdOpened");
        // Only onRewardedVideoCompleted sets this flag, and nothing in this listener clears it, so
        // the outcome depends on whether any earlier video has finished.
        if (jiFenActivity.adsInitialized) {
            jiFenActivity.requestVideoCoin();
        } else {
            Toast.makeText(jiFenActivity, jiFenActivity.getString(R.string.msg_ads_fail), Toast.LENGTH_SHORT).show();
        }
		jiFenActivity.rewardedVideoAd.loadAd(jiFenActivity.getString(R.string.ads_video_key), new AdRequest.Builder().build());
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		Log.d("test", "onRewardedVideoAdLeftApplication");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		Log.d("test", "onRewardedVideoAdFailedToLoad.i=" + i);
	}

	@Override
	public void onRewardedVideoCompleted() {
		Log.d("test", "onRewardedVideoCompleted");
		jiFenActivity.adsInitialized = true;
	}
}
