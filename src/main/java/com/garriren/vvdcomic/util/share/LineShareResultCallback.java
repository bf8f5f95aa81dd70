/*
 * Turns a LINE share outcome into a success or not-supported toast and closes the share dialog. It
 * then fires onShareSucceeded or onShareFailed on the ShareCallback.
 */
package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.dialog.ShareDialogHelper;

final class LineShareResultCallback implements LoginCallback {
    final Activity activity;
    final ShareCallback shareCallback;

    LineShareResultCallback(Activity activity, ShareCallback shareCallback) {
        this.activity = activity;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onSuccess(Object object) {
        Toast.makeText(activity, activity.getResources().getString(R.string.share_line_success), Toast.LENGTH_SHORT).show();
        // The dialog is dismissed before the ShareCallback runs, so the caller's handler sees it
        // already closed.
        ShareDialogHelper.dismissShareDialog();
        shareCallback.onShareSucceeded();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        ShareDialogHelper.dismissShareDialog();
        shareCallback.onShareFailed();
    }
}
