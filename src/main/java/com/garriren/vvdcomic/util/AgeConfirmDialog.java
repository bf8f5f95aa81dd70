/*
 * Shows one shared age-choice dialog and reports the user's choice through AgeConfirmListener. The
 * dialog is kept in a static field, so a call made while it is visible returns at once. Either
 * button passes true or false to the listener and then dismisses the dialog and clears the field,
 * so the next call builds a fresh one.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

public final class AgeConfirmDialog {

    public static void showAgeDialog(final Context context, final AgeConfirmListener listener) {
        // A dialog that is only held, not showing, does not block this call; it is replaced by the
        // new one below.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context, R.style.AgeDialog);
        dialog.setContentView(R.layout.dialog_age_choice);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Animation);
        }
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_deny = (TextView) dialog.findViewById(R.id.tv_deny);
        tv_confirm.setOnClickListener(v -> onConfirmClick(listener, v));
        tv_deny.setOnClickListener(v -> onDenyClick(listener, v));
        // An outside touch closes the dialog without calling the listener or clearing the field,
        // and the next call then replaces it.
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void onDenyClick(AgeConfirmListener listener, View v) {
        listener.isEighteen(false);
        dismissDialog();
    }

    private static void onConfirmClick(AgeConfirmListener listener, View v) {
        listener.isEighteen(true);
        dismissDialog();
    }

    private static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static Dialog dialog;

}
