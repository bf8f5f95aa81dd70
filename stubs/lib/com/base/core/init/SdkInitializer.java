package com.base.core.init;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app maker's SDK initializer (not published): it keeps the app key and channel
 * it is started with, and starts nothing else.
 */
public class SdkInitializer {

    static String appKey;
    static String channel;

    public static void init(Context context, String appKey, String channel) {
        SdkInitializer.appKey = appKey;
        SdkInitializer.channel = channel;
        Log.d("SdkInitializer", "init " + appKey + " " + channel);
    }
}
