/*
 * Builds a full external token URL from app id, secret, code and grant type, and reads the reply
 * into a single jsonHeader field.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取微信Token
 */
public class GetWxTokenRecord {
	public static String URL_HEAD = "https://api.weixin.qq.com/sns/oauth2/access_token";

	@Expose
	@SerializedName("jsonHeader")
	public String jsonHeader;

	public static class Input extends BaseInput<GetWxTokenRecord> {

		public Input() {
			super("", 0, GetWxTokenRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<GetWxTokenRecord> buildInput(String pAppId, String pSecret, String pCode, String pGrantType) {
			Input ret = new Input();
			// For the arguments a, s, c and g, this yields URL_HEAD followed by
			// ?appid=a&secret=s&code=c&grant_type=g, with each value joined as given.
			ret.url = GetWxTokenRecord.URL_HEAD + "?" +
					"appid=" + pAppId +
					"&secret=" + pSecret +
					"&code=" + pCode +
					"&grant_type=" + pGrantType;
			return ret;
		}

	}
}
