package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取微信Token
 */
public class GetWxTokenRecord {
	/**
	 * Not final, so it can be reassigned at run time.
	 */
	public static String URL_HEAD = "https://api.weixin.qq.com/sns/oauth2/access_token";

	@Expose
	@SerializedName("jsonHeader")
	public String jsonHeader;
}
