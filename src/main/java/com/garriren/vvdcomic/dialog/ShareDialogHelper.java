package com.garriren.vvdcomic.dialog;

import android.app.Activity;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.share.IndexCallback;

/**
 * The share dialog of the invitation and comic links (LINE, LINE text, the system's share sheet);
 * it stays open until the share's result dismisses it.
 */
public final class ShareDialogHelper {

    public static void showShareDialog(Activity activity, String url, IndexCallback callback) {
        ShareDialog.show(activity, R.array.share_targets_link, callback);
    }

    public static void dismissShareDialog() {
        ShareDialog.dismiss();
    }
}
