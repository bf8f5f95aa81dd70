package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class GoldInfoRecord$Input extends BaseInput<GoldInfoRecord> {
	// APPID
	@InputKey(name = "appid")
	String appid;

	public GoldInfoRecord$Input() {
		// Four-argument form, the same as FaceBookLoginRecord$Input.
		super(GoldInfoRecord.URL_END, 1, GoldInfoRecord.class, 1);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GoldInfoRecord> buildInput(String appid) {
		GoldInfoRecord$Input input = new GoldInfoRecord$Input();
		input.appid =  appid;
		return input;
	}
}
