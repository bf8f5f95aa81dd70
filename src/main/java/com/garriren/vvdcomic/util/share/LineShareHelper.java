/*
 * Holds the LINE share callback in a static field and turns a later activity result into success
 * or failure.
 */
package com.garriren.vvdcomic.util.share;

import android.util.Log;

public final class LineShareHelper {

    public static LoginCallback listener;

    public static void shareText(String url, String title, LoginCallback loginCallback) {
        listener = loginCallback;
        Log.e("main", "Sharer.url=" + url + ",,title=" + title);
    }

    public static void onActivityResult(int requestCode, int resultCode) {
        // Only request code 1007 with RESULT_OK (-1) counts as success. Any other pair reports
        // failure, and nothing happens if no listener is set.
        if (requestCode == 1007 && resultCode == -1) {
            if (null != listener) {
                listener.onSuccess("success");
            }
            return;
        }
        if (null != listener) {
            listener.onFailure();
        }
    }
}
