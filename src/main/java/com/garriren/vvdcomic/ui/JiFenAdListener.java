/*
 * Drives the activity's interstitial ad. When the ad closes, it tells JiFenActivity and starts
 * loading the next ad so a later request has one ready. Opening the ad shows a toast, and a click
 * grants the click-ad reward while that task is under its limit. Load, load-failure and leave
 * events are only logged.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garriren.vvdcomic.R;

final class JiFenAdListener extends AdListener {
	final JiFenActivity jiFenActivity;

    JiFenAdListener(JiFenActivity jiFenActivity) {
        this.jiFenActivity = jiFenActivity;
    }

    @Override
    public void onAdClosed() {
        jiFenActivity.requestAdCoin();
        jiFenActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("test", "onAdFailedToLoad.errorCode===" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("test", "onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Log.d("test", "onAdOpened");
        Toast.makeText(jiFenActivity, jiFenActivity.getResources().getString(R.string.str_detained), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded() {
        Log.d("test", "onAdLoaded");
    }

	@Override
	public void onAdClicked() {
		super.onAdClicked();
		int maxAdCount = jiFenActivity.goldInfo.taskConfig.clickAdTimeslimit;
		// A limit of 0 or less turns the click reward off; otherwise a limit of 3 with 2 clicks
		// counted still grants one more.
		if (maxAdCount > 0 && jiFenActivity.goldInfo.taskProgress.clickAdTimes < maxAdCount) {
			jiFenActivity.grantClickAdReward();
		}
	}
}
