/*
 * Reply of GetTokenRecord$Input, holding a bucket name and a token together with code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenRecord {
	public static final String URL_END = "qiniu/tokenAndBucket";
	@Expose
	@SerializedName("bucket")
	public String bucket;
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;
	@Expose
	@SerializedName("token")
	public String token;
}
