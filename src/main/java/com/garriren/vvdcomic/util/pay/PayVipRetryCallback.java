/*
 * Receives the result of a refreshToken call made for pay types 2000 and 2002 while retrying. It
 * works like PayQueryRetryCallback, except that its delayed retry is posted as QUERY_VIP.
 */
package com.garriren.vvdcomic.util.pay;

import android.os.Message;
import android.util.Log;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.util.DialogHelper;
import com.garriren.vvdcomic.util.LoadingDialog;

final class PayVipRetryCallback implements ResultCallback {
    final PayGoogleUtil payUtil;
    final int failCode;

    PayVipRetryCallback(PayGoogleUtil payUtil, int i) {
        this.payUtil = payUtil;
        failCode = i;
    }

    @Override
    public void onStatus(int i) {
        // Below three attempts, the retry is posted two seconds later with the same fail code. At
        // three or more, the loading dialog closes and the retry dialog decides.
        if (payUtil.retryCount >= 3) {
            LoadingDialog.dismiss();
            Log.e("PayGoogleUtil", "queryDialog.failCode=" + failCode);
            DialogHelper.showRetryDialog(payUtil.activity, new PayDialogClickListener(payUtil, failCode));
        } else {
            Message message = new Message();
            message.what = PayRetryHandler.QUERY_VIP;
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
        // Callback a runs only when a callback was passed to pay, and only after status 2 has been
        // reported.
        if (payUtil.callback != null) {
            payUtil.callback.a();
        }

    }
}
