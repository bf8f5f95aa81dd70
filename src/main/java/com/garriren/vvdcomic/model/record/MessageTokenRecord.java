/*
 * Holds the push-topic reply: code, info, an extra int under the key s, and a nested
 * MessageTokenRecord$Result. It has no URL constant of its own.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageTokenRecord {

	@Expose
	@SerializedName("result")
	public MessageTokenRecord$Result result;

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("s")
	public int s;

	@Expose
	@SerializedName("info")
	public String info;

}
