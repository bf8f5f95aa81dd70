package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 注册用户
 */
public class RegisterRecord$Input extends BaseInput<RegisterRecord> {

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
	
	public RegisterRecord$Input(){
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
		RegisterRecord$Input loginInput = new RegisterRecord$Input();
		loginInput.loginName = loginName;
		loginInput.pwd = pwd;
		// The source is always "app".
		loginInput.from = "app";
		return loginInput;
	}
}
