package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the URL_END endpoint, holding only a code and an info text.
 */
public class GoodRecord {

	public static final String URL_END = "good/operate";
	
	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

}
