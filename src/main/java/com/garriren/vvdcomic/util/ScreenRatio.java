package com.garriren.vvdcomic.util;

public final class ScreenRatio {
    private static int screenFlag;

    // True when the screen is taller than 16:9
    public static boolean isLongScreen() {
        // Both values are ints, so the height is cast to float before dividing, for example
        // 2340/1080 gives 2.17.
        return (float) ScreenUtil.getScreenHeight() / ScreenUtil.getScreenWidth() > 1.7777778F;
    }

}
