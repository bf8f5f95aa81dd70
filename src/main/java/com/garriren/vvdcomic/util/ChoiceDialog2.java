/*
 * Shows a full-width two-option dialog and reports the tapped option through a ChoiceCallback. A
 * static slot keeps at most one such dialog on screen. Each option first dismisses the dialog and
 * then calls the callback, so the callback may open another dialog. Unlike the other dialogs here,
 * an outside tap cancels it.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

public final class ChoiceDialog2 {
    private static Dialog dialog;

    public static void dismissDialog() {


        if (isDialogShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showChoiceDialog(Activity activity, final ChoiceCallback listener) {
        if (isDialogShowing())
            return;

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.files_dialog_layout);

        Window window = dialog.getWindow();
        // Without a window the dialog is built but never shown, and the slot still holds it.
        if (window == null)
            return;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height fitted to the
        // content.
        window.setLayout(-1, -2);
        TextView tvPic = (TextView) dialog.findViewById(R.id.tvFileTypeFirst);
        TextView tvMusic = (TextView) dialog.findViewById(R.id.tvFileTypeSecond);

        tvPic.setOnClickListener(view -> onFirstOptionClick(listener, view));

        tvMusic.setOnClickListener(view -> onSecondOptionClick(listener, view));

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void onSecondOptionClick(ChoiceCallback listener, View view) {
        dismissDialog();
        listener.onSecondOption();
    }

    private static void onFirstOptionClick(ChoiceCallback listener, View view) {
        dismissDialog();
        listener.onFirstOption();
    }

    private static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
