/*
 * Marks a ZoomNormalListView idle once 3000 ms have passed after start(), logging the flag on each
 * 1000 ms tick until then.
 */
package com.garriren.vvdcomic.wedjet;

import android.os.CountDownTimer;

import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * 空闲计时器
 * 
 * 
 */
final class IdleTimer extends CountDownTimer {

	final ZoomNormalListView listView;

	IdleTimer(ZoomNormalListView listView) {
		super(3000, 1000);
		this.listView = listView;
	}

	@Override
	public void onFinish() {
		LogUtil.error("isIdel","\u7a7a\u95f2");
		listView.isIdle = true;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		LogUtil.error("isIdel","isIdel=" + listView.isIdle);
	}

}
