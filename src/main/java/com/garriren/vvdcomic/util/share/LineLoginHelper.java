package com.garriren.vvdcomic.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.garriren.vvdcomic.R;

public final class LineLoginHelper {

    static LoginCallback listener;

    /**
     * Stores the listener statically before checking. If the app is missing it shows a toast and
     * calls onFailure right away; if the app is installed it starts LINE's sign-in, which answers
     * the listener.
     */
    public static void loginWithLine(Activity activity, LoginCallback listener) {
        LineLoginHelper.listener = listener;

        final boolean isAppInstalled = LineLoginHelper.isAppInstalled(activity, "jp.naver.line.android");
        if (!isAppInstalled) {
            Log.d("main", "Login-web");
            Toast.makeText(activity, activity.getString(R.string.un_install), Toast.LENGTH_SHORT).show();
            LineLoginHelper.listener.onFailure();
        } else {
            SignInServices.line(activity);
        }
    }

    /**
     * A lookup that throws, including NameNotFoundException, is reported as not installed.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
