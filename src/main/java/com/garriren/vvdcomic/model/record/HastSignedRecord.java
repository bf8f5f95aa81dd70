/*
 * Holds the sign reply (code, info, signState and signCode). It also keeps two package-private
 * host constants, and HastSignedRecord$Input picks one of them according to whether logging is
 * enabled.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HastSignedRecord {

	static final String HOST_DEBUG_NAME = "http://192.168.100.252/upload/app/sign/sign.action";
	static final String HOST_RELEASE_NAME = "https://sign.example/upload/app/sign/sign.action";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("signState")
	public int signState;
	
	@Expose
	@SerializedName("signCode")
	public String signCode;

}
