package com.garriren.vvdcomic.base;

/**
 * Keys of the counts kept in SharedPrefs for the coin tasks.
 */
public final class PrefKeys {
    public static final String KEY_AD_COUNT = "ad_count";
    public static final String KEY_VIDEO_COUNT = "video_count";
    public static final String KEY_SHARE_COUNT = "share_count";
}
