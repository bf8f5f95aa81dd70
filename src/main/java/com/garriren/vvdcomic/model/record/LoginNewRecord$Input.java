package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * Login request with a login name and a password.
 */
public class LoginNewRecord$Input extends BaseInput<LoginNewRecord> {

	public static BaseInput<LoginNewRecord> buildInput(String loginName,
			String pwd) {
		LoginNewRecord$Input input = new LoginNewRecord$Input();
		input.loginName = loginName;
		input.pwd = pwd;
		return input;
	}

	@InputKey(name = "loginName")
	private String loginName;

	@InputKey(name = "pwd")
	private String pwd;

	public LoginNewRecord$Input() {
		// Uses the two-argument BaseInput constructor with URL_HEAD.
		super(LoginNewRecord.URL_HEAD, LoginNewRecord.class);
	}
}
