package com.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in for the app maker's com.common.util.ScreenUtils (not published): the screen's display
 * metrics.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
