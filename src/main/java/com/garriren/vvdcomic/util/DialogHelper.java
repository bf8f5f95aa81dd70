/*
 * Keeps at most one retry dialog in a static field, dismissing a showing one before making a new
 * one. Both buttons get the same listener, so the caller must tell them apart by view id and
 * dismiss the dialog itself.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garriren.vvdcomic.R;

/**
 * 支付结果查询重试: the payment is not confirmed yet; dialog_button_ok checks again.
 */
public final class DialogHelper {
    private static Dialog dialog;

    public static void showRetryDialog(Activity activity, View.OnClickListener listener) {
        dismiss();
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_pay_retry);
        // Only a button closes the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.dialog_button_ok).setOnClickListener(listener);
        dialog.findViewById(R.id.dialog_button_cancel).setOnClickListener(listener);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
