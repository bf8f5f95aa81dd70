/*
 * Runs the delayed retries posted by the two retry callbacks, on the thread whose Looper this
 * handler was created on. Each message carries the fail code in arg1 and triggers one more status
 * query after raising retryCount by one.
 */
package com.garriren.vvdcomic.util.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garriren.vvdcomic.util.ApiRequests;

final class PayRetryHandler extends Handler {
    final PayGoogleUtil payUtil;

    PayRetryHandler(PayGoogleUtil payUtil) {

        this.payUtil = payUtil;
    }

    @Override
    public void handleMessage(Message msg) {
        // QUERY_COIN and QUERY_VIP are handled the same way. The query is chosen from the order's
        // pay type, not from the message kind, so types 2000 and 2002 refresh the token and the
        // others query the coin count.
        switch (msg.what) {
            case QUERY_COIN: {
                payUtil.retryCount++;
                if (payUtil.order.getPayType() != 2000 && payUtil.order.getPayType() != 2002) {
                    ApiRequests.requestUserCoinCount(payUtil.activity, new PayQueryRetryCallback(payUtil, msg.arg1));
                } else {
                    Log.e("PayGoogleUtil", "startQueryPayVip.failCode=" + msg.arg1);
                    ApiRequests.refreshToken(new PayVipRetryCallback(payUtil, msg.arg1));
                }
            }
            break;

            case QUERY_VIP: {
                payUtil.retryCount++;
                if (payUtil.order.getPayType() != 2000 && payUtil.order.getPayType() != 2002) {
                    ApiRequests.requestUserCoinCount(payUtil.activity, new PayQueryRetryCallback(payUtil, msg.arg1));
                }
                else {
                    Log.e("PayGoogleUtil", "startQueryPayVip.failCode=" + msg.arg1);
                    ApiRequests.refreshToken(new PayVipRetryCallback(payUtil, msg.arg1));
                }
            }
            break;
        }
    }

    final static int QUERY_COIN = 1;
    final static int QUERY_VIP = 2;
}
