package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

public class GetWxTokenRecord$Input extends BaseInput<GetWxTokenRecord> {

	public GetWxTokenRecord$Input() {
		// Passes 0 where the other inputs pass 1. The full address is set in buildInput.
		super("", 0, GetWxTokenRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GetWxTokenRecord> buildInput(String pAppId, String pSecret, String pCode, String pGrantType) {
		GetWxTokenRecord$Input ret = new GetWxTokenRecord$Input();
		// Values are joined without URL encoding, so reserved characters in them will corrupt the
		// query.
		ret.url = GetWxTokenRecord.URL_HEAD + "?" +
				"appid=" + pAppId +
				"&secret=" + pSecret +
				"&code=" + pCode +
				"&grant_type=" + pGrantType;
		return ret;
	}

}
