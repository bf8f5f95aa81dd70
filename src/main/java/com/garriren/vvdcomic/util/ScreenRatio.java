package com.garriren.vvdcomic.util;

public final class ScreenRatio {
    private static int screenFlag;

    // True when the screen is taller than 16:9
    public static boolean isLongScreen() {
        // Both values are ints, so the division truncates, for example 2340/1080 = 2, and never
        // gives 1.78.
        return ScreenUtil.getScreenHeight() / ScreenUtil.getScreenWidth() > 1.7777778F;
    }

}
