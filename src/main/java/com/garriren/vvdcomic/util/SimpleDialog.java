/*
 * Shows one informational dialog at a time, built from dialog_simple and closed by its close view,
 * a touch outside or Back.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garriren.vvdcomic.R;

public final class SimpleDialog {
    private static Dialog dialog;

    public static void show(Activity activity) {
        // The stored dialog is not cleared on dismissal, so this isShowing() check is what allows
        // a new one to be built.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_simple);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.tv_close).setOnClickListener(v -> {
            onCloseClicked(v);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Dismisses whatever dialog is stored, which is the one from the latest show().
     */
    private static void onCloseClicked(View v) {
        dialog.dismiss();
    }
}
