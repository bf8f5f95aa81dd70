package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectRecord {
	/**
	 * Relative path for the add or remove favourite request. The Input class passes it to
	 * BaseInput, which resolves it against a base address.
	 */
	public static final String URL_END = "favorite/op";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;
}
