package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * Login request for a Google account.
 */
public class GoogleLoginRecord$Input extends BaseInput<GoogleLoginRecord> {

	/**
	 * The from field is always set to "app" here, so callers cannot change it.
	 */
	public static BaseInput<GoogleLoginRecord> buildInput(String appid,
			String sub, String thirdToken) {
		GoogleLoginRecord$Input input = new GoogleLoginRecord$Input();
		input.appid = appid;
		input.sub = sub;
		input.thirdToken = thirdToken;
		input.from = "app";
		return input;
	}

	@InputKey(name = "appid")
	String appid;

	@InputKey(name = "sub")
	private String sub;

	@InputKey(name = "thirdToken")
	private String thirdToken;

	@InputKey(name = "from")
	private String from;

	public GoogleLoginRecord$Input() {
		// Unlike GoodRecord$Input, this passes an extra int argument to BaseInput.
		super(GoogleLoginRecord.URL_END, 1, GoogleLoginRecord.class, 1);
	}
}
