/*
 * Maps the reply of the user/appLogin request, which has tokens, a user id, expireDate text and a
 * nested LoginNewRecord$Result. Input builds that request from a login name and a password.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

public class LoginNewRecord {
	/**
	 * URL_HEAD is static but not final, so any code can reassign it. Input reads it on each
	 * construction, so a change affects every later request.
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

	@Expose
	@SerializedName("result")
	public LoginNewRecord$Result result;

	public static class Input extends BaseInput<LoginNewRecord> {

		public static BaseInput<LoginNewRecord> buildInput(String loginName,
				String pwd) {
			Input input = new Input();
			input.loginName = loginName;
			input.pwd = pwd;
			return input;
		}

		@InputKey(name = "loginName")
		private String loginName;

		@InputKey(name = "pwd")
		private String pwd;

		public Input() {
			super(LoginNewRecord.URL_HEAD, LoginNewRecord.class);
		}
	}
}
