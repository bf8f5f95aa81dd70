/*
 * Answers the rating dialog's buttons. Confirm closes ChoiceDialog and opens the store listing for
 * the running package name; cancel does nothing more.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.net.Uri;

import com.garriren.vvdcomic.util.ActionCallback;
import com.garriren.vvdcomic.util.ChoiceDialog;

/**
 * The reader's rating prompt: confirming opens the app's store page, cancelling only closes it.
 */
final class ChoiceListener implements ActionCallback {
    final CartoonReadActivity activity;

    ChoiceListener(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onConfirm() {
        ChoiceDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // If no app handles the market: scheme, the same intent is pointed at the store's web
        // page, which a browser can open.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
        // This is checked again because a device may have neither handler, and startActivity would
        // then throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onCancel() {
    }
}
