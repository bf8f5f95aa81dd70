package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link through the system's share sheet, as text: title, description and the address.
 */
public final class LinkShareHelper {

    public static void share(Activity activity, String url, String title, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
