package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class FaceBookLoginRecord$Input extends BaseInput<FaceBookLoginRecord> {

	// APPID
	@InputKey(name = "appid")
	String appid;
	// 账户
	@InputKey(name = "account")
	private String account;
	// 第三方令牌
	@InputKey(name = "thirdToken")
	private String thirdToken;
	// 请求来源
	@InputKey(name = "from")
	private String from;

	public FaceBookLoginRecord$Input() {
		// This four-argument form also appears in GoldInfoRecord$Input.
		super(FaceBookLoginRecord.URL_END, 1, FaceBookLoginRecord.class, 1);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<FaceBookLoginRecord> buildInput(String appid, String id, String thirdToken) {
		FaceBookLoginRecord$Input input = new FaceBookLoginRecord$Input();
		input.appid = appid;
		input.account = id;
		input.thirdToken = thirdToken;
		// Always sent as the fixed value "app".
		input.from = "app";
		return input;
	}
}
