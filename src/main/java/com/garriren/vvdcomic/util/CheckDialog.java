/*
 * Shows one confirm dialog with an extra toggle view whose state the caller reads after a button
 * press. The toggle view is kept in a static field shared with CheckToggleListener, which flips
 * its selected state on each tap, and isCheckBoxChecked reads that state. The dialog ignores the
 * back key and outside taps, so it stays up until the caller's button listener calls
 * dismissCheckDialog.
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

public final class CheckDialog {
    private static Dialog dialog;
    private static DialogInterface.OnKeyListener keyListener = new CheckBackKeyFilter();
    /**
     * Package-visible so CheckToggleListener can flip it; it is not cleared on dismiss, so the
     * last dialog's toggle state stays readable.
     */
    static TextView checkBox;

    public static void showCheckDialog(Context context, String message, String confirm, String cancel, View.OnClickListener clickListener) {
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.check_current_layout);

        Window window = dialog.getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvAllow);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvClose);
        checkBox = (TextView) dialog.findViewById(R.id.check);
        checkBox.setOnClickListener(new CheckToggleListener());
        tvMsg.setText(message);
        // Empty or null labels fall back to the app's default confirm and cancel strings.
        tvConfirm.setText(TextUtils.isEmpty(confirm) ? BaseApplication.getInstance().getResources().getString(R.string.text_confirm) : confirm);
        tvCancel.setText(TextUtils.isEmpty(cancel) ? BaseApplication.getInstance().getResources().getString(R.string.text_cancel) : cancel);
        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);
        if (!dialog.isShowing())
            dialog.show();
    }

    public static boolean isCheckBoxChecked() {
        // Returns false before any dialog has been shown.
        return checkBox != null ? checkBox.isSelected() : false;
    }

    public static void dismissCheckDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
