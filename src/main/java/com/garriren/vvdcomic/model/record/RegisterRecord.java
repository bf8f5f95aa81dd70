package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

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
	

	/**
	 * 请求
	 * 注册用户
	 */
	public static class Input extends BaseInput<RegisterRecord> {

		/**
		 * 登录名
		 */
		@InputKey(name = "loginName")
		private String loginName;

		/**
		 * 密码
		 */
		@InputKey(name = "pwd")
		private String pwd;

		/**
		 * 来源平台
		 */
		@InputKey(name = "from")
		private String from;
	
		public Input(){
			// Uses the relative path and the two-argument BaseInput constructor, unlike the account
			// variant, which sets an absolute url.
			super(RegisterRecord.URL_HEAD, RegisterRecord.class);
		}
	
		/**
		 * @param loginName 登录名
		 * @param pwd 密码
		 * @return BaseInput<RegisterRecord>
		 */
		public static BaseInput<RegisterRecord> buildInput(String loginName, String pwd){
			Input loginInput = new Input();
			loginInput.loginName = loginName;
			loginInput.pwd = pwd;
			// The source is always "app".
			loginInput.from = "app";
			return loginInput;
		}
	}

	/**
	 * 请求
	 * 账号注册用户
	 */
	public static class InputZhanghao extends BaseInput<RegisterRecord> {

		/**
		 * 登录名
		 */
		@InputKey(name = "loginName")
		private String loginName;

		/**
		 * 密码
		 */
		@InputKey(name = "pwd")
		private String pwd;

		/**
		 * 昵称
		 */
		@InputKey(name = "nickName")
		private String nickName;
	
		/**
		 * 邮箱
		 */
		@InputKey(name = "email")
		private String email;
	
		/**
		 * 来源平台
		 */
		@InputKey(name = "from")
		private String from;
	
		public InputZhanghao(){
			// Starts with an empty path; buildInput replaces it with an absolute URL on the same path
			// as RegisterRecord.Input.
			super("", 1, RegisterRecord.class);
		}
	
		/**
		 * @param loginName 登录名
		 * @param pwd 密码
		 * @param nickName 昵称
		 * @param email 邮箱
		 * @return BaseInput<RegisterRecord>
		 */
		public static BaseInput<RegisterRecord> buildInput(String loginName, String pwd,String nickName,String email){
			InputZhanghao loginInput = new InputZhanghao();
			// Same endpoint as RegisterRecord.Input, but sent to a full address and with nickName and
			// email added.
			loginInput.url = "https://api.backend.example/client/" + RegisterRecord.URL_HEAD;
			loginInput.loginName = loginName;
			loginInput.pwd = pwd;
			loginInput.nickName = nickName;
			loginInput.email = email;
			loginInput.from = "app";
			return loginInput;
		}
	}
}
