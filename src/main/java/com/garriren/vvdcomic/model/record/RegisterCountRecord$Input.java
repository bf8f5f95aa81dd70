/*
 * Builds the account-and-password registration request whose reply is parsed as
 * RegisterCountRecord.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 账号密码注册
 */
public class RegisterCountRecord$Input extends BaseInput<RegisterCountRecord> {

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
	 * Starts with an empty path. buildInput replaces it with a full address before the request is
	 * used.
	 */
	public RegisterCountRecord$Input(){
		super("", 1, RegisterCountRecord.class);
	}
	
	/**
	 * @param loginName 登录名
	 * @param pwd 密码
	 * @return BaseInput<RegisterCountRecord>
	 */
	public static BaseInput<RegisterCountRecord> buildInput(String loginName, String pwd){
		RegisterCountRecord$Input registerCountRecordInput = new RegisterCountRecord$Input();
		// Overwrites the url that BaseInput set, joining an absolute base with
		// RegisterCountRecord.URL_HEAD as it stands at call time.
		registerCountRecordInput.url = "https://api.backend.example/client/" + RegisterCountRecord.URL_HEAD;
		registerCountRecordInput.loginName = loginName;
		registerCountRecordInput.pwd = pwd;
		return registerCountRecordInput;
	}
}
