/*
 * Builds the shared two-button dialog that ShelfDialog and the coin dialogs show, and closes a
 * dialog its caller kept. This class stores none, so each caller holds the returned dialog in its
 * own field.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

/**
 * The reader's question dialogs (shelf, coins): a message, an optional check and two buttons,
 * menu_bar_left and menu_bar_right, both reported to the listener. Back does not close them.
 */
final class ReadBarDialog {

    static Dialog show(Activity activity, int message, int left, int right, boolean withCheck,
                       View.OnClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_read_bar);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogBackKeyFilter());
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        TextView leftButton = (TextView) dialog.findViewById(R.id.menu_bar_left);
        TextView rightButton = (TextView) dialog.findViewById(R.id.menu_bar_right);
        leftButton.setText(left);
        rightButton.setText(right);
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        View check = dialog.findViewById(R.id.check);
        // GONE rather than INVISIBLE, so a hidden check takes no room in the layout.
        check.setVisibility(withCheck ? View.VISIBLE : View.GONE);
        check.setOnClickListener(new BannerViewHolder());
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing for null or an already closed dialog, and the caller's field still points at
     * the dialog afterwards.
     */
    static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
