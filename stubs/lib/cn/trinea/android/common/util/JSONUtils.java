package cn.trinea.android.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for trinea android-common's JSONUtils (not served by a registry): the one member the
 * app calls, reading a long from a JSON text.
 */
public class JSONUtils {

    /** The value of key in the JSON object text, or defaultValue when the text or key is missing or not a number. */
    public static long getLong(String jsonData, String key, long defaultValue) {
        if (jsonData == null || jsonData.length() == 0) {
            return defaultValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            return jsonObject.has(key) ? jsonObject.getLong(key) : defaultValue;
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
