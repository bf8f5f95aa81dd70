package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garriren.vvdcomic.R;

/**
 * 充值提示: the reader's coins are too few for a paid chapter. menu_bar_left leaves the reader,
 * menu_bar_right goes to the coin centre; both go to the given listener.
 */
public final class RechargeDialog {
    private static Dialog dialog;

    public static void show(Activity activity, View.OnClickListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_recharge);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogBackKeyFilter());
        dialog.findViewById(R.id.menu_bar_left).setOnClickListener(clickListener);
        dialog.findViewById(R.id.menu_bar_right).setOnClickListener(clickListener);
        dialog.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
