/*
 * Handles the token result for a purchase attempt. Code 1 ends it as status 3 and calls callback
 * b. Any other code, such as -3 or -4 from PayTokenFetcher, shows the loading dialog and starts
 * the first status query.
 */
package com.garriren.vvdcomic.util.pay;

import android.util.Log;

import com.google.callbacks.b_2;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.LoadingDialog;

final class PayTokenResultListener implements b_2 {
    final PayGoogleUtil pay;

    PayTokenResultListener(PayGoogleUtil pay) {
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
            LoadingDialog.show(pay.activity, pay.activity.getString(R.string.dialog_loading_message));
            pay.retryCount++;
            // The fail code travels with whichever retry callback is created here.
            if (pay.order.getPayType() != 2000 && pay.order.getPayType() != 2002) {
                ApiRequests.requestUserCoinCount(pay.activity, new PayQueryRetryCallback(pay, i));
            } else {
                Log.e("PayGoogleUtil", "startQueryPayVip.failCode=" + i);
                ApiRequests.refreshToken(new PayVipRetryCallback(pay, i));
            }
        }

    }
}
