package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garriren.vvdcomic.WebActivity;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {

    /**
     * A new list with the same entries, which the caller may change.
     */
    public static <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }

    /**
     * Web pages open in WebActivity; any other address goes to the app that handles it.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        activity.startActivity(intent);
    }
}
