/*
 * Shows the add-to-shelf question through ReadBarDialog with the check visible, and reads that
 * check after a button tap.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garriren.vvdcomic.R;

/**
 * 加入书架: asked when leaving the reader; the check means "don't ask again".
 */
public final class ShelfDialog {
    private static Dialog dialog;

    public static void show(Activity activity, View.OnClickListener listener) {
        dialog = ReadBarDialog.show(activity, R.string.add_shujia_ask,
                R.string.shelf_leave, R.string.add_shujia, true, listener);
    }

    /**
     * Reads the check's selected state. Dismiss keeps the field, so this still works after the
     * dialog is closed.
     */
    public static boolean isChecked() {
        return dialog != null && dialog.findViewById(R.id.check).isSelected();
    }

    public static void dismiss() {
        ReadBarDialog.dismiss(dialog);
    }
}
