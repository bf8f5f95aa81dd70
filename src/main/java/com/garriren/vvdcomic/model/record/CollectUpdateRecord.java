package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectUpdateRecord {
	/**
	 * Relative path that marks a favourite as read.
	 */
	public static final String URL_END = "favorite/read";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;
}
