/*
 * Gathers device identifiers: the board name read from Build by reflection, and a dash-free UUID
 * kept in shared preferences so it stays the same across calls. Every public method catches its
 * own errors and returns a fallback instead of throwing.
 */
package com.b.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.UUID;

import org.json.JSONObject;

public final class DeviceInfo {
	public static String getBoard() {
		try {
			String s = readBoard();
			return s;
		} catch (Exception e) {
		}
		return "";
	}

	public static String getUuid(Context context) {
		try {
			if (!TextUtils.isEmpty(UuidStore.getStoredUuid(context))) {
				// Stored values keep their dashes and are stripped on each read, so a 36-character
				// UUID comes back as 32 characters.
				return UuidStore.getStoredUuid(context).replace("-", "");
			}
			String s = UUID.randomUUID().toString();
			if (!TextUtils.isEmpty(s)) {
				SharedPreferences sharedPreferences = context.getSharedPreferences("sjmlive", 0);
				sharedPreferences.edit().putString("uuid", s).commit();
			}
			if (!TextUtils.isEmpty(s) && s.contains("-")) {
				s = s.replace("-", "");
			}
			return s;
		} catch (Exception e) {
		}
		return "";
	}

	public static String generateUuid() {
		try {
			String s = UUID.randomUUID().toString();
			if ((!TextUtils.isEmpty(s)) && (s.contains("-"))) {
				s = s.replace("-", "");
			}
			return s;
		} catch (Exception e) {
		}
		// Reached only if UUID generation throws; the current time in milliseconds is returned
		// instead.
		return "" + System.currentTimeMillis();
	}

	private static String readBoard() {
		JSONObject deviceMsg = new JSONObject();
		try {
			Field[] fields = Build.class.getDeclaredFields();
			Field[] arrayOfField = fields;
			int i = arrayOfField.length;
			for (int j = 0; j < i; j++) {
				Field field = arrayOfField[j];
				field.setAccessible(true);
				// An exception here ends the loop; fields already read remain in deviceMsg.
				deviceMsg.put(field.getName(), field.get(null).toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			return deviceMsg.getString("BOARD").toString().replace(" ", "");
		} catch (Exception e) {
		}
		return "";
	}
}
