package com.garriren.vvdcomic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.share.IndexCallback;

/**
 * 分享: a list of share targets at the bottom of the screen; the chosen position goes to the
 * callback. QQ, QQ zone, WeChat, Moments, and with the shelf option "add to / remove from shelf".
 */
public final class ShareDialog {
    private static Dialog dialog;

    public static void show(Activity activity, boolean withShelf, IndexCallback callback) {
        show(activity, withShelf ? R.array.share_targets_with_shelf : R.array.share_targets, callback);
    }

    static void show(Activity activity, int targets, IndexCallback callback) {
        dismiss();
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_share);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout list = (LinearLayout) dialog.findViewById(R.id.share_list);
        String[] labels = activity.getResources().getStringArray(targets);
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_share_item, list, false);
            item.setText(labels[i]);
            final int index = i;
            item.setOnClickListener(v -> callback.onIndexChanged(index));
            list.addView(item);
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
