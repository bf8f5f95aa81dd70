package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

/**
 * 加入书架对话框: asked when the reader is left with the cartoon not on the shelf. Its two
 * buttons, menu_bar_left (leave) and menu_bar_right (add), go to the given listener; the
 * "don't ask again" check stays readable through isChecked after the dialog closes.
 */
public final class ShelfDialog {
    private static Dialog dialog;
    private static TextView checkView;

    public static void show(Activity activity, View.OnClickListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_shelf);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogBackKeyFilter());
        checkView = (TextView) dialog.findViewById(R.id.signin_check);
        checkView.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        dialog.findViewById(R.id.menu_bar_left).setOnClickListener(clickListener);
        dialog.findViewById(R.id.menu_bar_right).setOnClickListener(clickListener);
        dialog.show();
    }

    public static boolean isChecked() {
        return checkView != null && checkView.isSelected();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
