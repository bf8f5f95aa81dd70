/*
 * Reply of the sign-in request, holding the sign state, sign code, code and info, plus the two
 * hosts that GetSignCodeRecord$Input chooses between through package access.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取签到信息
 *
 */
public class GetSignCodeRecord {
	// 读取签到码测试域名
	static final String HOST_DEBUG_NAME = "http://192.168.100.252/upload/app/sign/sign.action";
	// 读取签到码正式域名
	static final String HOST_RELEASE_NAME = "https://novel.comic.example/upload/app/sign/sign.action";

	/**
	 * signState is kept as a string rather than a boolean or number, so callers compare it as
	 * text.
	 */
	@Expose
	@SerializedName("signState")
	public String signState;
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("signCode")
	public String signCode;
	@Expose
	@SerializedName("info")
	public String info;
}
