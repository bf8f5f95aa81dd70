/*
 * Maps the reply of the user/loginByGoogle request, which gives access and refresh tokens and a
 * user id. Input builds that request from an app id, the sub value and a third-party token, each
 * sent under its annotated key.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

public class GoogleLoginRecord {

	public static final String URL_END = "user/loginByGoogle";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("accessToken")
	public String accessToken;

	@Expose
	@SerializedName("refreshToken")
	public String refreshToken;

	@Expose
	@SerializedName("userId")
	public String userId;

	public static class Input extends BaseInput<GoogleLoginRecord> {

		/**
		 * Sets from to the fixed text "app" on every call, so callers cannot choose it. The three
		 * arguments are stored as given, with no null checks.
		 */
		public static BaseInput<GoogleLoginRecord> buildInput(String appid,
				String sub, String thirdToken) {
			Input input = new Input();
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

		public Input() {
			// Unlike GoodRecord.Input, this passes an extra int argument to BaseInput.
			super(GoogleLoginRecord.URL_END, 1, GoogleLoginRecord.class, 1);
		}
	}
}
