package com.lib.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the app maker's com.lib.device.DeviceInfo (not published): an id for this
 * installation, made once and kept in its own preferences.
 */
public class DeviceInfo {

    public static String getId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lib_device", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
