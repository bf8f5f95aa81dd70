/*
 * Holds the reply to account-and-password registration: a code, an info text and a login result.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 回执
 * 账号密码注册
 */
public class RegisterCountRecord  {

	public static String URL_HEAD = "user/cliPwdRegister";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	/**
	 * Reuses LoginNewRecord$Result, so a successful registration returns the same shape as a
	 * login.
	 */
	@Expose 
	@SerializedName("result")
	public LoginNewRecord$Result result;
	
}
