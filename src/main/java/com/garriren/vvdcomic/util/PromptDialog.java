package com.garriren.vvdcomic.util;

import android.app.Activity;

import com.garriren.vvdcomic.R;

/**
 * 退出提示: offers to put the cartoon on the shelf before leaving the reader. tv_retry confirms,
 * tv_cancel cancels; either closes the dialog first.
 */
public final class PromptDialog {
    public static void show(Activity activity, ActionCallback callback) {
        MessageDialogs.showDialog(activity, activity.getString(R.string.shelf_title),
                activity.getString(R.string.shelf_prompt), activity.getString(R.string.add_favourite),
                activity.getString(R.string.quxiao), v -> {
                    MessageDialogs.dismissDialog();
                    if (v.getId() == R.id.tv_retry) {
                        callback.onConfirm();
                    } else {
                        callback.onCancel();
                    }
                });
    }
}
