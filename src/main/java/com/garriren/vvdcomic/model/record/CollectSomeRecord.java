package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectSomeRecord {
	/**
	 * Relative path for removing several favourites in a single request.
	 */
	public static final String URL_END = "favorite/delBath";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;
}
