package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garriren.vvdcomic.R;

/**
 * 积分提示: the chapter is read with coins; the right button goes to the coin tasks.
 */
public final class JiFenTipDialog {
    private static Dialog dialog;

    public static void show(Activity activity, View.OnClickListener listener) {
        dialog = ReadBarDialog.show(activity, R.string.jifen_tip, R.string.shelf_leave,
                R.string.go_userjifen, false, listener);
    }

    public static void dismiss() {
        ReadBarDialog.dismiss(dialog);
    }
}
