/*
 * Builds and shows two app-styled dialogs, a one-message dialog and a confirm dialog. Each is held
 * in its own static slot, so at most one of each is shown at a time. A show call returns at once
 * while its slot's dialog is still showing. Otherwise it inflates the layout, blocks outside taps
 * and the back key, fills the texts and gives both buttons the caller's single listener. The
 * dialog closes when that listener calls the matching dismiss method, or when its window detaches
 * and the hook empties the slot.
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

public final class AlertDialogs {
    private static Dialog confirmDialog;
    private static Dialog messageDialog;
    /**
     * One shared filter for both dialogs; it consumes back key events so neither dialog can be
     * cancelled with back.
     */
    private static DialogInterface.OnKeyListener keyListener = new AlertBackKeyFilter();

    public static void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            // Dropping the reference stops the static field from keeping the dismissed dialog and
            // its context alive.
            messageDialog = null;
        }
    }

    public static void showMessageDialog(Context context, String message, View.OnClickListener clickListener) {
        if (messageDialog != null && messageDialog.isShowing())
            return;

        messageDialog = new Dialog(context, R.style.dialog);
        messageDialog.setContentView(R.layout.message_layout);

        Window window = messageDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            // Clears this slot when the dialog's window detaches, covering closes that bypass
            // dismissMessageDialog.
            releaseOnDetach(messageDialog, window);
        }
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setOnKeyListener(keyListener);

        // Both buttons share one listener, which tells them apart by R.id.tvAllow and
        // R.id.tvClose; their texts are left as the layout gives them.
        TextView tvMsg = (TextView) messageDialog.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) messageDialog.findViewById(R.id.tvAllow);
        TextView tvCancel = (TextView) messageDialog.findViewById(R.id.tvClose);
        tvMsg.setText(message);

        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    public static void showConfirmDialog(Context context, String message, String confirm, String cancel,
                                         View.OnClickListener clickListener) {
        if (confirmDialog != null && confirmDialog.isShowing())
            return;

        confirmDialog = new Dialog(context, R.style.dialog);
        confirmDialog.setContentView(R.layout.prompt_layout);

        Window window = confirmDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            releaseOnDetach(confirmDialog, window);
        }
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnKeyListener(keyListener);

        TextView tvMsg = (TextView) confirmDialog.findViewById(R.id.title);
        TextView tvConfirm = (TextView) confirmDialog.findViewById(R.id.tvAllow);
        TextView tvCancel = (TextView) confirmDialog.findViewById(R.id.tvClose);
        tvMsg.setText(message);
        // A null or empty label falls back to the app's text_confirm string, so callers may pass
        // null for the default.
        tvConfirm.setText(TextUtils.isEmpty(confirm) ? BaseApplication.getInstance().getResources().getString(R.string.text_confirm) : confirm);
        tvCancel.setText(TextUtils.isEmpty(cancel) ? BaseApplication.getInstance().getResources().getString(R.string.text_cancel) : cancel);
        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    public static void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Compares by identity, so a detach of an old dialog never clears a newer one that has since
     * taken the slot.
     */
    private static void releaseOnDetach(final Dialog dialog, Window window) {
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (confirmDialog == dialog) confirmDialog = null;
                if (messageDialog == dialog) messageDialog = null;
            }
        });
    }

}
