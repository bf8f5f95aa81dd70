package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * Login request for a Line account.
 */
public class LineLoginRecord$Input extends BaseInput<LineLoginRecord> {

	/**
	 * The from field is always "app"; the appId parameter fills the appid field.
	 */
	public static BaseInput<LineLoginRecord> buildInput(String appId,
			String userId, String thirdToken) {
		LineLoginRecord$Input input = new LineLoginRecord$Input();
		input.appid = appId;
		input.userId = userId;
		input.thirdToken = thirdToken;
		input.from = "app";
		return input;
	}

	@InputKey(name = "appid")
	String appid;

	@InputKey(name = "userId")
	private String userId;

	@InputKey(name = "thirdToken")
	private String thirdToken;

	@InputKey(name = "from")
	private String from;

	public LineLoginRecord$Input() {
		super(LineLoginRecord.URL_END, 1, LineLoginRecord.class, 1);
	}
}
