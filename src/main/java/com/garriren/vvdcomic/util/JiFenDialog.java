package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garriren.vvdcomic.R;

/**
 * 积分不足: the chapter costs more coins than the user has; the right button goes to recharge.
 */
public final class JiFenDialog {
    private static Dialog dialog;

    public static void show(Activity activity, View.OnClickListener listener) {
        dialog = ReadBarDialog.show(activity, R.string.jifen_not_enough, R.string.shelf_leave,
                R.string.chongzhihuanjifen, false, listener);
    }

    public static void dismiss() {
        ReadBarDialog.dismiss(dialog);
    }
}
