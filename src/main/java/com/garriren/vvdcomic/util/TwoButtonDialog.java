/*
 * Shows one two-button dialog at a time from a static slot, and a show call is ignored while the
 * previous dialog is still showing. Outside taps are off and ProgressBackKeyFilter swallows back,
 * so the dialog stays up until the caller's button listener calls dismissDialog. Empty button
 * labels fall back to the app's default confirm and cancel strings.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;

public final class TwoButtonDialog {
    private static Dialog dialog;
    private static DialogInterface.OnKeyListener keyListener = new ProgressBackKeyFilter();

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Drops the reference to the dismissed dialog; nothing else clears this slot, so a
            // dialog closed another way stays referenced until the next show replaces it.
            dialog = null;
        }
    }

    public static void showDialog(Context context, String message, String confirm, String cancel, View.OnClickListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.gold_inf_layout);

        Window window = dialog.getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvAllow);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvClose);
        tvMsg.setText(message);
        tvConfirm.setText(TextUtils.isEmpty(confirm) ? BaseApplication.getInstance().getResources().getString(R.string.text_confirm) : confirm);
        tvCancel.setText(TextUtils.isEmpty(cancel) ? BaseApplication.getInstance().getResources().getString(R.string.text_cancel) : cancel);
        // Both buttons share the caller's listener, which tells them apart by R.id.tvAllow and
        // R.id.tvClose.
        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
