/*
 * Builds a single-line text dialog on the spot and keeps no state. The callback runs only when the
 * user confirms, and gets the text with leading and trailing spaces removed; cancel just closes
 * the dialog.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.garriren.vvdcomic.R;

/**
 * 输入对话框: an edit field holding the current text; confirming hands the new text on.
 */
public final class AlertUtil {

    public static void showInputDialog(Activity activity, String text, InputCallback callback) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(text);
        // Puts the cursor after the current text so typing appends to it.
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.input_confirm, (dialog, which) -> callback.onInput(input.getText().toString().trim()))
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }
}
