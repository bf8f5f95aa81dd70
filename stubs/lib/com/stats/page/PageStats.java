package com.stats.page;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the app maker's page statistics SDK (not published): it reports nowhere, it only
 * logs each page's resume, pause and destroy.
 */
public class PageStats {

    public static void onResume(Activity activity) {
        Log.d("PageStats", "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d("PageStats", "pause " + activity.getClass().getSimpleName());
    }

    public static void onDestroy(Activity activity) {
        Log.d("PageStats", "destroy " + activity.getClass().getSimpleName());
    }
}
