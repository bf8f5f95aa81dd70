/*
 * Shows a message dialog with one button, keeping it in a static field so that one dialog at a
 * time is tracked. show dismisses any open one before building the next, and dismiss closes it and
 * clears the field.
 */
package com.garriren.vvdcomic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

/**
 * A message with one button, which reports to the listener.
 */
public final class ConfirmDialog {
    private static Dialog dialog;

    public static void show(Activity activity, String message, String confirm, View.OnClickListener listener) {
        dismiss();
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_confirm_message);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        TextView button = (TextView) dialog.findViewById(R.id.confirm_button);
        button.setText(confirm);
        // The listener replaces any default handling, so a click does not close the dialog unless
        // the listener calls dismiss.
        button.setOnClickListener(listener);
        dialog.show();
    }

    public static void dismiss() {
        // The field is cleared only when the dialog is still showing; a dialog closed some other
        // way stays referenced until the next show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
