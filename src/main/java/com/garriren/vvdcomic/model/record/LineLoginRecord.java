/*
 * Maps the reply of the user/loginByLine request, which has access and refresh tokens and a user
 * id, and builds that request through Input. It follows GoogleLoginRecord, but it sends userId
 * where that class sends sub.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

public class LineLoginRecord {

	public static final String URL_END = "user/loginByLine";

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

	public static class Input extends BaseInput<LineLoginRecord> {

		/**
		 * The userId argument is the value the request sends, not the userId field of the reply.
		 * from is always set to "app".
		 */
		public static BaseInput<LineLoginRecord> buildInput(String appId,
				String userId, String thirdToken) {
			Input input = new Input();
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

		public Input() {
			super(LineLoginRecord.URL_END, 1, LineLoginRecord.class, 1);
		}
	}
}
