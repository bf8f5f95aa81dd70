/*
 * Listener that PayGoogleUtil passes to PayStarter.start. Code 1 ends the attempt as status 3, and
 * any other code starts the first status query.
 */
package com.garriren.vvdcomic.util.pay;

import android.util.Log;

import com.google.callbacks.b_2;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.LoadingDialog;

final class PayResultListener implements b_2 {
    final PayGoogleUtil pay;

    PayResultListener(PayGoogleUtil pay) {
        this.pay = pay;
    }

    @Override
    public void a(int i) {

        if (i == 1) {
            pay.order.setPayStatus(3);
            pay.order.setSubCode(i);
            pay.reportOrder(pay.order);
            if (pay.callback != null) {
                pay.callback.b();
            }

        } else {
            // Any code other than 1 becomes the fail code carried through the retry callbacks,
            // handler messages and dialog. Pay types 2000 and 2002 refresh the token, and all
            // others query the coin count.
            LoadingDialog.show(pay.activity, pay.activity.getString(R.string.dialog_loading_message));
            pay.retryCount++;
            if (pay.order.getPayType() != 2000 && pay.order.getPayType() != 2002) {
                ApiRequests.requestUserCoinCount(pay.activity, new PayQueryRetryCallback(pay, i));
            } else {
                Log.e("PayGoogleUtil", "startQueryPayVip.failCode=" + i);
                ApiRequests.refreshToken(new PayVipRetryCallback(pay, i));
            }
        }

    }
}
