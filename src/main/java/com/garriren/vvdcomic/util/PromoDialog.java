/*
 * Shows the promotion dialog and closes it again, with show and dismiss sharing the one static
 * field.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garriren.vvdcomic.R;

/**
 * 推广: points to the comic site (promoLink); both of its views report to the listener.
 */
public final class PromoDialog {
    private static Dialog dialog;

    public static void show(Activity activity, View.OnClickListener listener) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_promo);
        // Both views share one listener, which can tell them apart by the clicked view's id.
        dialog.findViewById(R.id.promoLink).setOnClickListener(listener);
        dialog.findViewById(R.id.promo_close).setOnClickListener(listener);
        dialog.show();
    }

    public static void dismiss() {
        // The field is cleared only after a dialog that is showing has been closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
