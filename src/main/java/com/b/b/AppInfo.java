/*
 * Reads the app's identity from its own installed package. getMetaData looks a key up in the
 * manifest's application meta-data bundle, and getPackageInfo fetches the package for the version
 * name and code. A package that cannot be found, or a key that is absent, gives an empty string or
 * 0 instead of an exception.
 */
package com.b.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's identity as the server knows it: the app id, app key and channel come from the
 * manifest's meta-data (APP_ID, APP_KEY, CHANNEL), the version from the package.
 */
public final class AppInfo {

	public static String getAppId(Context context) {
		return getMetaData(context, "APP_ID");
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, "APP_KEY");
	}

	public static String getChannel(Context context) {
		return getMetaData(context, "CHANNEL");
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// 0 stands for a package that could not be looked up, the same way getVersionName falls
		// back to "".
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			// The bundle is null when the manifest declares no meta-data at all, so it is checked
			// before the key lookup.
			Object value = data == null ? null : data.get(key);
			// String.valueOf turns meta-data that is not text, such as a value the manifest gave
			// as a number, into its text form.
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
