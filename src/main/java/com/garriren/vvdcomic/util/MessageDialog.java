/*
 * Shows one app-wide message dialog that states a gold amount, carries a check box and routes its
 * confirm and cancel buttons to the caller's listener. The dialog and the check view are static,
 * so show, isChecked and dismiss all act on the most recently built dialog. show does nothing
 * while a dialog is visible.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

/**
 * 提示对话框
 */
public final class MessageDialog {

    /**
     * Not cleared on dismiss, so isChecked still reports the last dialog's check state; it returns
     * false only before the first show.
     */
    static TextView checkView;
    private static Dialog dialog;

    private static DialogInterface.OnKeyListener backKeyListener =
            new DialogBackKeyFilter();

    public static void show(final Context context, int gold, View.OnClickListener clickListener) {
        if (null != dialog && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_message);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogInOut);
            // The window is stretched to fill the screen in both directions, unlike the confirm
            // and sign-in dialogs.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // With outside touches ignored and back consumed by the key listener, only the two buttons
        // end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(backKeyListener);

        TextView checkoutGoldText = (TextView) dialog.findViewById(R.id.checkout_gold_text);
        // The gold value fills the format placeholder in the checkout string resource, so a gold
        // of 30 puts the text "30" into it.
        checkoutGoldText.setText(String.format(context.getResources().getString(R.string.check_out_page_checkout_text), String.valueOf(gold)));
        TextView confirmButton = (TextView) dialog.findViewById(R.id.confirm_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);
        checkView = (TextView) dialog.findViewById(R.id.signin_check);
        checkView.setOnClickListener(new BannerViewHolder());
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static boolean isChecked() {
        if (checkView != null) {
            return checkView.isSelected();
        }

        return false;
    }

    /**
     * Does nothing unless the dialog is showing; clearing the field lets a later show build a new
     * one.
     */
    public static void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
