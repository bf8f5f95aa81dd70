/*
 * Receives the result of a requestUserCoinCount call made while retrying. Success reports status 2
 * and calls callback a. Failure schedules another query or shows the retry dialog.
 */
package com.garriren.vvdcomic.util.pay;

import android.os.Message;
import android.util.Log;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.util.DialogHelper;
import com.garriren.vvdcomic.util.LoadingDialog;

final class PayQueryRetryCallback implements ResultCallback {
	final PayGoogleUtil payUtil;
	final int failCode;

	PayQueryRetryCallback(PayGoogleUtil payUtil, int i) {
		this.payUtil = payUtil;
		failCode = i;
	}

	@Override
	public void onStatus(int i) {
		// Trace: pay resets retryCount to 0 and the first query runs at 1. Each handler retry adds
		// one, so the third failed query sees 3 and shows the dialog instead of waiting.
		if (payUtil.retryCount >= 3) {
			LoadingDialog.dismiss();
			Log.e("PayGoogleUtil", "queryDialog.failCode=" + failCode);
			DialogHelper.showRetryDialog(payUtil.activity, new PayDialogClickListener(payUtil, failCode));
		} else {
			Message message = new Message();
			message.what = PayRetryHandler.QUERY_COIN;
			message.arg1 = failCode;
			payUtil.retryHandler.sendMessageDelayed(message, 2000L);
		}
	}

	@Override
	public void onData(Object result) {
		LoadingDialog.dismiss();
		payUtil.order.setPayStatus(2);
		payUtil.order.setSubCode(0);
		payUtil.reportOrder(payUtil.order);
		if (payUtil.callback != null) {
			payUtil.callback.a();
		}
	}
}
