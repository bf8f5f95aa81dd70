/*
 * Convenience front for logging and toasts. Each message method first sends its message to
 * AppLogger.debug under the main tag and then adds its own output. Static switches set in the
 * static block gate part of that output. It also derives a content rating string from two stored
 * preferences.
 */
package com.garriren.vvdcomic.util.toast;

import android.util.Log;
import android.widget.Toast;

import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.util.SharedPrefs;

/**
 * 简单的日志输出工具
 */
public final class LogUtil {

    /**
     * 错误日志开关
     */
    public static boolean logEnabled;

    /**
     * debug开关
     */
    public static boolean debugEnabled;

    /**
     * 排错开关
     */
    public static boolean traceEnabled;

    static {

        // debugEnabled is not set here, so it keeps the default false.
        LogUtil.logEnabled = true;
        LogUtil.traceEnabled = true;
    }

    /**
     * 根据成人设置返回内容等级
     *
     * @return 内容等级
     */
    public static String getAdultRating() {
        boolean isAdult = SharedPrefs.getBoolean2("is_adult");
        boolean adultSettings = SharedPrefs.getBoolean2("is_adult_local");

        // Returns "10" only when both preferences are true; if either is false it returns "5".
        return isAdult && adultSettings ? "10" : "5";
    }

    /**
     * 应用运行信息
     *
     * @param message 信息
     */
    public static void info(String message) {
        AppLogger.debug("main", message);
    }

    /**
     * 输出带开关的错误日志
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void errorIfEnabled(String tag, String message) {
        // The AppLogger copy ignores the given tag, and Log.e runs only while logEnabled is true.
        AppLogger.debug("main", message);
        if (LogUtil.logEnabled) {
            Log.e(tag, message);
        }
    }

    /**
     * 弹出提示信息
     *
     * @param message 信息
     */
    public static void showToast(String message) {
        AppLogger.debug("main", message);
        // The toast appears for the short duration, and the same message has already gone to the
        // debug log.
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 输出错误日志
     *
     * @param tag     tag
     * @param message 信息
     */
    public static void error(String tag, String message) {
        // Unlike errorIfEnabled, this always writes to Log.e, whatever logEnabled is set to.
        AppLogger.debug("main", message);
        Log.e(tag, message);
    }
}
