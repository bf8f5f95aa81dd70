/*
 * Gives the screen's pixel size from the system Resources, so no Context is needed.
 */
package com.garriren.vvdcomic.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸 (pixels)
 */
public final class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
