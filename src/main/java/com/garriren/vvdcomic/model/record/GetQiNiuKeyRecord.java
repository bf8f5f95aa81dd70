/*
 * Reply of the upload key request: a code, an info message, and the key itself as the single
 * result string.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetQiNiuKeyRecord {
	public static final String URL_END = "qiniu/uploadToken";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("result")
	public String result;
	@Expose
	@SerializedName("info")
	public String info;
}
