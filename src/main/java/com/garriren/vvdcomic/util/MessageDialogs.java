/*
 * Shows a titled dialog with two caller-labelled buttons and hands the dialog back to the caller.
 * Unlike the other dialog helpers, showDialog never checks for one already showing. Each call
 * builds a new dialog and overwrites the static field, so dismissDialog reaches only the most
 * recent one and earlier ones must be dismissed through their returned reference.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

public final class MessageDialogs {
    private static Dialog dialog;
    private static DialogInterface.OnKeyListener keyListener = new DialogBackKeyFilter();

    public static Dialog showDialog(Context context, String title, String message, String confirm, String cancel, View.OnClickListener clickListener) {

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_pormpt_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_retry);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        // Labels are used as given, with no default for empty text.
        tvConfirm.setText(confirm);
        tvCancel.setText(cancel);
        tvMessage.setText(message);

        // Both buttons share one listener, which tells them apart by R.id.tv_retry and
        // R.id.tv_cancel.
        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);

        dialog.show();

        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


}
