package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the Google login endpoint, carrying the tokens and user id on return.
 */
public class GoogleLoginRecord {

	public static final String URL_END = "user/loginByGoogle";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("accessToken")
	public String accessToken;

	@Expose
	@SerializedName("refreshToken")
	public String refreshToken;

	@Expose
	@SerializedName("userId")
	public String userId;

}
