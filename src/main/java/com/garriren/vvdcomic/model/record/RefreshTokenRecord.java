package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 回执
 * 刷新access token
 */
public class RefreshTokenRecord  {

	/**
	 * Unlike the chapter records this path is neither final nor named URL_END; reassigning it
	 * changes every later refresh request.
	 */
	public static String URL_HEAD = "user/refreshToken";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	@Expose 
	@SerializedName("userId")
	public String userId;
	
	@Expose 
	@SerializedName("accessToken")
	public String accessToken;
	
	@Expose 
	@SerializedName("refreshToken")
	public String refreshToken;
	
}
