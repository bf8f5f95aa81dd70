/*
 * Shows a single app-wide confirmation dialog built from the exit layout and routes both of its
 * buttons to one caller-supplied listener. The dialog lives in a static field, so show and dismiss
 * act on the same instance from anywhere. show does nothing while a dialog is already visible.
 * Outside touches are ignored and the back key is consumed, so only the buttons lead out.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

/**
 * 确认对话框
 */
public final class ConfirmDialog {

    private static Dialog dialog;

    private static DialogInterface.OnKeyListener backKeyListener =
            new ConfirmDialogKeyListener();

    public static void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the field lets the next show build a fresh dialog with its own context and
            // listener.
            dialog = null;
        }
    }

    public static void show(final Context context,
                            View.OnClickListener clickListener) {
        if (null != dialog && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_exitapp);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogInOut);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(backKeyListener);

        TextView confirmButton = (TextView) dialog.findViewById(R.id.confirm_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);

        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
