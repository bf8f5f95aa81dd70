package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 脸书登录
 *
 */
public class FaceBookLoginRecord {
	/**
	 * On success the server returns userId and tokens. Info carries any message.
	 */
	public static final String URL_END = "user/loginByFaceBook";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("userId")
	public String userId;
	@Expose
	@SerializedName("accessToken")
	public String accessToken;
	@Expose
	@SerializedName("refreshToken")
	public String refreshToken;
	@Expose
	@SerializedName("info")
	public String info;
}
