package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 回执
 * 注册用户
 */
public class RegisterRecord  {

	public static String URL_HEAD = "user/appRegister";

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
	
	@Expose 
	@SerializedName("expireDate")
	public String expireDate;
	
	/**
	 * No Expose or SerializedName, so whether Gson fills this depends on how the parser is
	 * configured.
	 */
	public LoginNewRecord$Result result;
	
}
