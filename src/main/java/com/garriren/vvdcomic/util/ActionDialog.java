/*
 * Shows one bottom-anchored, full-width action sheet at a time, kept in a single static field that
 * every caller shares. showDialog builds the dialog from the dialog_action layout, wires its three
 * action views to the matching ActionDialogListener methods and shows it. Both dismissDialog and
 * the dialog's own dismiss listener clear the field, so the next showDialog can build a fresh
 * dialog.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garriren.vvdcomic.R;

public final class ActionDialog {

    /**
     * Holds the dialog last created, or null before the first showDialog and after a dismissal
     * clears it. While set, it also keeps the Context the dialog was built with.
     */
    private static Dialog dialog;

    /**
     * Only a dialog still showing is dismissed and cleared; one closed by an outside touch is
     * cleared by its own dismiss listener.
     */
    public static void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showDialog(Context context, final ActionDialogListener listener) {

        // A call made while a dialog is on screen is ignored, so the listener passed in that call
        // is never attached.
        if (isDialogShowing()) {
            return;
        }

        dialog = new Dialog(context, 2131362180);
        dialog.setContentView(View.inflate(context, R.layout.dialog_action, null));

        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(2131362187);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops a late dismiss callback from an older dialog from
                // clearing a newer dialog stored in the field.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });

        dialog.findViewById(R.id.tvFirstAction)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFirstButtonClick(listener, v);
                    }
                });

        dialog.findViewById(R.id.tvSecondAction)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSecondButtonClick(listener, v);
                    }
                });

        dialog.findViewById(R.id.tvThirdAction)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onThirdButtonClick(listener, v);
                    }
                });

        dialog.show();
    }

    private static void onThirdButtonClick(final ActionDialogListener listener, View v) {
        listener.onThirdOption();
    }

    private static void onSecondButtonClick(final ActionDialogListener listener, View v) {
        listener.onSecondOption();
    }

    private static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static void onFirstButtonClick(final ActionDialogListener listener, View v) {
        listener.onFirstOption();
    }
}
