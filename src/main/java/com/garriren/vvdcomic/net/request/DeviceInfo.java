/*
 * Holds device-wide values, mainly a cached telephony device id. getDeviceId2 returns the cached
 * id once it is non-empty, and otherwise queries TelephonyManager through the application
 * instance.
 */
package com.garriren.vvdcomic.net.request;

import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garriren.vvdcomic.base.BaseApplication;

public final class DeviceInfo {

	private static String lastValue;
	private static long lastTime = 0L;
	private static long elapsedTime = 0L;
	public static final String appDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/ExampleStudio/ExampleStudio";
	public static float scale = 1.0F;
	public static int mode = 0;
	private static long startTime;
	public static String fallbackId = "0";
	private static String deviceId = "";

	public static String getDeviceId2() {
		// The cached value is returned only when non-empty, so the lookup is retried on each call
		// until it succeeds.
		if (deviceId != null && deviceId.length() > 0) {
			return deviceId;
		}
		try {
			deviceId = ((TelephonyManager) BaseApplication.getInstance()
					.getSystemService("phone")).getDeviceId();
			// An empty, null or all-zero id is stored as "0", which is non-empty and so is cached
			// from then on.
			if (TextUtils.isEmpty(deviceId)
					|| deviceId.equals("000000000000000")) {
				deviceId = "0";
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return deviceId;
	}

	static {
		lastValue = "";
	}

}
