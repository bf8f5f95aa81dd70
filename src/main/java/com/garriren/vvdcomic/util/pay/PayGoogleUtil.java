/*
 * Runs one purchase attempt and keeps its state in package-visible fields that this package's
 * listeners, retry callbacks, handler and dialog listener read and update. pay stores the inputs,
 * fills and reports a PayLogRecord, then hands off to PayStarter or PayTokenFetcher. Their results
 * lead to status queries that report the final status and call back into a_2. The record is
 * created once and reused by later calls.
 */
package com.garriren.vvdcomic.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.google.callbacks.a_2;
import com.b.b.AppInfo;
import com.sdk.service.paylog.PayLogRecord;
import com.sdk.service.paylog.PayLogUploader;

/**
 * <p>
 * | 失败码:说明:
 * -3：获取token失败
 * -4：获取token解析错误
 */
public final class PayGoogleUtil {
	private String orderId;
	private int payType = 0;
	int retryCount = 0;
	a_2 callback = null;
	private int state = 0;
	private int payMode = 0;
	Activity activity;
	/**
	 * The handler is created along with this object, so PayGoogleUtil must be constructed on a
	 * thread that has a Looper.
	 */
	Handler retryHandler = new PayRetryHandler(this);
	PayLogRecord order;
	String productId;
	String accountName;

	public void pay(Activity ctx, String orderId, String productId, int price, String accountName, int payState, a_2 cb) {
		this.payMode = payState;
		this.activity = ctx;
		this.callback = cb;
		this.orderId = orderId;
		this.payType = price;
		this.productId = productId;
		this.accountName = accountName;
		// state is set to 1 just before the checks below, so they pick pay type 2001 for payMode 0
		// and 2003 for other modes. Neither is 2000 or 2002, so retries take the coin-count query.
		state = 1;
		retryCount = 0;
		if (order == null) {
			order = new PayLogRecord();
		}
		order.setPayStatus(0);
		order.setPrice(payType);
		order.setSubCode(1);
		if (this.payMode == 0) {
			if (state == 0) {
				order.setPayType(2000);
			} else {
				order.setPayType(2001);
			}
		} else {
			if (state == 0) {
				order.setPayType(2002);
			} else {
				order.setPayType(2003);
			}
		}
		// The self order id is the milliseconds since boot, as a decimal string.
		order.setSelfOrderId(SystemClock.elapsedRealtime() + "");
		reportOrder(order);
		if (this.payMode == 0) {
			onPayStepResult(0);
		} else {
			onPayStepResult(1);
		}
	}

	private void startSetup() {
		PayStarter starter = new PayStarter();
		starter.start(activity, new PayResultListener(this));
	}

	private void queryToken() {
		PayTokenFetcher.getInstance().requestToken(activity, productId, accountName, new PayTokenResultListener(this));
	}

	void reportOrder(PayLogRecord order) {
		try {
			PayLogUploader.getInstance().upload(order, activity, AppInfo.getAppId(activity), AppInfo.getChannel(activity));
		} catch (Exception e) {
			// upload failures are ignored
		}
	}

	/**
	 * @param step 0:开始创建 1:开始获取token
	 */
	private void onPayStepResult(int step) {
		order.setPrice(payType);
		order.setPayStatus(1);
		order.setSubCode(0);
		reportOrder(order);
		if (step == 0) {
			startSetup();
		} else {
			queryToken();
		}
	}

}
