/*
 * Writes a share's link, image, title and text to the error log under the tag main.
 */
package com.garriren.vvdcomic.util.share;

import android.util.Log;

public final class ShareLogger {

    public static void logShare(String url, String image, String title, String description) {
        Log.e("main", "Sharer.url=" + url + ",img=" + image + ",,title=" + title + ",content=" + description);
    }
}
