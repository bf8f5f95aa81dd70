package com.b.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Device identifiers for the statistics requests. Values the system does not give out are "".
 */
public final class DeviceIdProvider {

	/** The app's own id for this device, kept across starts. */
	public static String getDeviceId(Context context) {
		return DeviceInfo.getUuid(context);
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/** The subscriber id needs a permission that the app does not ask for. */
	public static String getImsi() {
		return "";
	}

	/** The SIM serial needs a permission that the app does not ask for. */
	public static String getIccid() {
		return "";
	}

	/** "1" where an su binary is found, else "0". */
	public static String getRootType() {
		for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
			if (new File(dir + "su").exists())
				return "1";
		}
		return "0";
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
