package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 账号注册用户
 */
public class RegisterRecord$InputZhanghao extends BaseInput<RegisterRecord> {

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
	
	public RegisterRecord$InputZhanghao(){
		// Starts with an empty path; buildInput replaces it with an absolute URL on the same path
		// as RegisterRecord$Input.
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
		RegisterRecord$InputZhanghao loginInput = new RegisterRecord$InputZhanghao();
		// Same endpoint as RegisterRecord$Input, but sent to a full address and with nickName and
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
