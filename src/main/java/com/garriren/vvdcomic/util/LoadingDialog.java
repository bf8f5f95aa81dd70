/*
 * Shows a loading dialog with an animated progress drawable and a message, and keeps the current
 * dialog and its text views in static fields so dismiss() can close it. Back is consumed by the
 * key listener, but a touch outside cancels the dialog. Each show() builds a new Dialog and
 * overwrites the stored reference, and dismiss() clears that reference only when the dialog is
 * showing.
 */
package com.garriren.vvdcomic.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.internal.ProgressDrawable;

public final class LoadingDialog {
    private static Dialog dialog;
    @SuppressLint("StaticFieldLeak")
    private static TextView messageView;
    @SuppressLint("StaticFieldLeak")
    private static TextView subtitleView;
    private static DialogInterface.OnKeyListener keyListener = (dialogInterface, keyCode, event) -> {
        return isBackKey(dialogInterface, keyCode, event);
    };

    /**
     * Returns the created dialog so a caller can also close or observe it directly.
     */
    public static Dialog show(Context context, String str) {
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.pro_loading);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(keyListener);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingView);
        ProgressDrawable progressDrawable = new ProgressDrawable();
        progressDrawable.setColor(-10066330);
        imageView.setImageDrawable(progressDrawable);
        progressDrawable.start();
        messageView = (TextView) dialog.findViewById(R.id.message);
        messageView.setText(str);
        subtitleView = (TextView) dialog.findViewById(R.id.subtitle);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returning true for Back means the key is handled and the dialog stays open.
     */
    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }
}
