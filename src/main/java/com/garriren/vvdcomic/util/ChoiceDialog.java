/*
 * Shows one shared modal dialog that either confirms an action or sends the user to accessibility
 * settings, depending on whether SelectAllClickListener reports accessibility as enabled. The
 * dialog, its action view, the activity and the callback live in static fields, so one instance
 * exists at a time and refreshActionText() works only after show() has assigned actionText. Cancel
 * sets userCancelled before dismissing, and the dismiss listener calls onCancel() only when that
 * flag is set; onConfirm() comes from the action button and does not close the dialog here.
 */
package com.garriren.vvdcomic.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;

public final class ChoiceDialog {
    private static Dialog dialog;
    @SuppressLint("StaticFieldLeak")
    private static TextView actionText;
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    /**
     * Returns true for Back, which consumes the key so Back does not close the dialog.
     */
    private static DialogInterface.OnKeyListener keyListener = (dialogInterface, keyCode, event) -> {
        return isBackKey(dialogInterface, keyCode, event);
    };
    private static ActionCallback callback;
    /**
     * Set by the cancel button and cleared each time show() builds a new dialog.
     */
    private static boolean userCancelled;

    public static void show(Activity activity, ActionCallback callback) {
        // A second show() while the dialog is visible is ignored, keeping the first activity and
        // callback.
        if (isShowing()) {
            return;
        }
        ChoiceDialog.activity = activity;
        ChoiceDialog.callback = callback;
        userCancelled = false;

        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_simple_choice);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MyDialogAnimation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
            actionText = (TextView) dialog.findViewById(R.id.tv_go);
            TextView helpView = (TextView) dialog.findViewById(R.id.tv_help);
            cancelView.setOnClickListener(v -> {
                onCancelClicked(v);
            });
            helpView.setOnClickListener(v -> {
                openSettings(v);
            });
            boolean accessibilitySet = SelectAllClickListener.isAccessibilityEnabled(activity);
            // Enabled picks the test_select_all text and a confirm action; disabled picks the
            // other text and an action that opens accessibility settings.
            actionText.setText(accessibilitySet ? BaseApplication.getContext().getResources().getString(R.string.test_select_all) : BaseApplication.getContext().getResources().getString(R.string.has_been_set_select_all));
            actionText.setOnClickListener(v -> {
                onActionClickedWithCallback(accessibilitySet, callback, activity, v);
            });
            // Neither tapping outside nor pressing Back closes this dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(keyListener);
            dialog.setOnDismissListener(di -> {
                onDismissed(callback, di);
            });
            dialog.show();
        }
    }

    private static void openSettings(View v) {
        SelectAllClickListener.showGuide();
    }

    /**
     * Runs on every dismissal, but plain dismiss() calls leave userCancelled false, so onCancel()
     * fires only after the cancel button.
     */
    private static void onDismissed(ActionCallback callback, DialogInterface di) {
        if (userCancelled) callback.onCancel();
    }

    /**
     * Reads the static callback and activity from the latest show(), unlike the variant below,
     * which uses values captured when the button was bound.
     */
    private static void onActionClicked(boolean accessibility, View v) {
        if (accessibility) {
            callback.onConfirm();
        } else {
            SelectAllClickListener.openAccessibilitySettings(activity);
        }
    }

    private static void onActionClickedWithCallback(boolean accessibility, ActionCallback callback, Activity activity, View v) {
        if (accessibility) {
            callback.onConfirm();
        } else {
            SelectAllClickListener.openAccessibilitySettings(activity);
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return false;
        }
        return true;
    }

    /**
     * Clears the reference only when the dialog was showing, so isShowing() and a later show()
     * treat it as gone.
     */
    public static void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static void onCancelClicked(View v) {
        userCancelled = true;
        dismiss();
    }

    /**
     * Re-reads the accessibility state for the stored activity and rebinds the button, so the
     * label and action match the current setting; actionText must already be set by show().
     */
    public static void refreshActionText() {
        boolean accessibilitySet = SelectAllClickListener.isAccessibilityEnabled(activity);
        actionText.setText(accessibilitySet ? BaseApplication.getContext().getResources().getString(R.string.test_select_all) : BaseApplication.getContext().getResources().getString(R.string.has_been_set_select_all));
        actionText.setOnClickListener(v -> {
            onActionClicked(accessibilitySet, v);
        });
    }
}
