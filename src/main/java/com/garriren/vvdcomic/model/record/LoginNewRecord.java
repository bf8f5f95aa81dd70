package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginNewRecord {
	/**
	 * Not final, unlike the URL_END constants, so it can be reassigned at run time.
	 */
	public static String URL_HEAD = "user/appLogin";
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

	@Expose
	@SerializedName("expireDate")
	public String expireDate;

	/**
	 * Nested result with the session and count data.
	 */
	@Expose
	@SerializedName("result")
	public LoginNewRecord$Result result;

}
