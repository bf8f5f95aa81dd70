/*
 * Sends a third-party login to user/loginByFaceBook with the app id, account id and third-party
 * token. The reply returns the user id and an access and refresh token pair, along with code and
 * info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 脸书登录
 *
 */
public class FaceBookLoginRecord {
	public static final String URL_END = "user/loginByFaceBook";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("userId")
	public String userId;
	@Expose
	@SerializedName("accessToken")
	public String accessToken;
	@Expose
	@SerializedName("refreshToken")
	public String refreshToken;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * appid is package-private, unlike the other request fields, so code in the same package can
	 * read or set it directly.
	 */
	public static class Input extends BaseInput<FaceBookLoginRecord> {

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

		public Input() {
			// This four-argument form also appears in GoldInfoRecord.Input.
			super(FaceBookLoginRecord.URL_END, 1, FaceBookLoginRecord.class, 1);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<FaceBookLoginRecord> buildInput(String appid, String id, String thirdToken) {
			Input input = new Input();
			input.appid = appid;
			// The id argument becomes the account field, and every request built here has from
			// fixed to app.
			input.account = id;
			input.thirdToken = thirdToken;
			input.from = "app";
			return input;
		}
	}
}
