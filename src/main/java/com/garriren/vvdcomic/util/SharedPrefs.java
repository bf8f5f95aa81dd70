/*
 * Wraps the private SharedPreferences file "spdb" with a typed put() and getters that supply fixed
 * defaults.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriren.vvdcomic.base.BaseApplication;

public final class SharedPrefs {
    public static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences("spdb", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as an empty string here, and as 0, false and -1 in the getters below.
     */
    public static String getString2(String key) {
        return getPreferences().getString(key, "");
    }

    public static void put(String key, Object valueToStore) {
        SharedPreferences.Editor edit = getPreferences().edit();
        // The value's runtime type picks the editor method; a null or unsupported type writes
        // nothing, though apply() still runs.
        if (valueToStore instanceof String) {
            edit.putString(key, (String) valueToStore);
        } else if (valueToStore instanceof Integer) {
            edit.putInt(key, (Integer) valueToStore);
        } else if (valueToStore instanceof Boolean) {
            edit.putBoolean(key, (Boolean) valueToStore);
        } else if (valueToStore instanceof Long) {
            edit.putLong(key, (Long) valueToStore);
        } else if (valueToStore instanceof Float) {
            edit.putFloat(key, (Float) valueToStore);
        }
        // apply() updates memory at once and writes to disk in the background, so no result is
        // returned.
        edit.apply();
    }


    public static int getInt2(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static boolean getBoolean2(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static long getLong2(String key) {
        return getPreferences().getLong(key, -1);
    }

}
