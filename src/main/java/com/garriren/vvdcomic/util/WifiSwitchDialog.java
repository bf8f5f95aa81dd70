/*
 * Shows one Wi-Fi switch prompt at a time, with a message, two buttons that share the caller's
 * click listener, and a "no more" toggle saved under wifi_switch_no_more. Back is consumed by
 * BackKeyListener and outside touches are ignored, so closing is left to the caller's listener or
 * dismiss(). The static reference is cleared both by dismiss() and by the dismiss listener.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;

public final class WifiSwitchDialog {
    private static Dialog dialog;
    private static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

    /**
     * The reference is cleared even when nothing is showing.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void show(Context context, String content, String confirm, String cancel, View.OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_wifi_switch);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        dialog.setOnDismissListener(d -> {
            // Clears the field only if it still holds this dialog, so a late dismissal of an old
            // dialog cannot drop a newer one.
            if (dialog == d) {
                dialog = null;
            }
        });
        final TextView contentView = (TextView) dialog.findViewById(R.id.tv_content);
        final TextView noMoreView = (TextView) dialog.findViewById(R.id.tv_no_more);
        TextView confirmView = (TextView) dialog.findViewById(R.id.btn_switch);
        TextView cancelView = (TextView) dialog.findViewById(R.id.btn_cancel);
        contentView.setText(content);
        noMoreView.setVisibility(View.VISIBLE);
        noMoreView.setSelected(SharedPrefs.getBoolean2("wifi_switch_no_more"));
        // Empty or null button texts fall back to string resources.
        confirmView.setText(TextUtils.isEmpty(confirm) ? BaseApplication.getContext().getResources().getString(R.string.btn_continue_play_2) : confirm);
        cancelView.setText(TextUtils.isEmpty(cancel) ? BaseApplication.getContext().getResources().getString(R.string.btn_watch_cached_video) : cancel);
        // Both buttons get the same listener, which receives the clicked view.
        confirmView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
        if (!dialog.isShowing()) dialog.show();
        noMoreView.setOnClickListener(v -> {
            toggleNoMore(noMoreView, v);
        });
    }

    private static void toggleNoMore(TextView noMoreView, View v) {
        // Flips the selection; for example, an unselected view stores true and becomes selected.
        boolean isSelected = noMoreView.isSelected();
        SharedPrefs.put("wifi_switch_no_more", !isSelected);
        noMoreView.setSelected(!isSelected);
    }
}
