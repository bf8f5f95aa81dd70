/*
 * Each APK is saved as name.apk in the app's external "apk" folder, and its state is kept in
 * SharedPrefs under download_state_ plus the same name, so callers must pass the same name to
 * both. isInstalled and openApp look a package up by its package name. installApk chooses the URI
 * form by Android version.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * APK downloads of the apps that banners offer: where each is saved, its download state
 * (0 none, 1 running, 2 done), and the hand-off to the system installer.
 */
public final class DownloadUtils {

    /** The authority of provider.DownloadProvider in the manifest. */
    private static final String PROVIDER_SUFFIX = ".downloadprovider";

    public static String getApkPath(Context context, String name) {
        return new File(context.getExternalFilesDir("apk"), name + ".apk").getAbsolutePath();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static int getDownloadState(Context context, String name) {
        // The key matches setDownloadState, so a state written for a name is read back under that
        // name.
        return SharedPrefs.getInt2("download_state_" + name);
    }

    public static void setDownloadState(Context context, int state, String name) {
        SharedPrefs.put("download_state_" + name, state);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // The package manager throws NameNotFoundException for a package that is not
            // installed, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // There is no launch intent for a package without a launcher activity; in that case
        // nothing happens.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the APK to the system installer, through DownloadProvider from Android 7 on.
     */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority, package name plus suffix, must match the provider's declared
            // authority, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, apk);
            // Lets the installer read the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The new-task flag is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
