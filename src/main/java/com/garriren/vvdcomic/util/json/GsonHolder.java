package com.garriren.vvdcomic.util.json;

import com.google.gson.Gson;

/**
 * The app's one Gson instance, for the server's replies and the JSON kept in preferences.
 */
public final class GsonHolder {
	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}

	public static Gson get() {
		return GSON;
	}
}
