/*
 * Reads the saved uuid from the private "sjmlive" preferences, or an empty string if none.
 */
package com.b.b;

import android.content.Context;

public final class UuidStore {
	public static String getStoredUuid(Context context) {
		return context.getSharedPreferences("sjmlive", 0).getString("uuid", "");
	}
}
