/*
 * Maps the reply of the good/operate request, which carries only code and info. Input builds that
 * request, and its two annotated fields become the likeUserId and operate parameters.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

public class GoodRecord {

	public static final String URL_END = "good/operate";
	
	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	public static class Input extends BaseInput<GoodRecord> {

		/**
		 * Both values are stored as given; operate is an int, so zero or negative numbers pass
		 * through unchecked.
		 */
		public static BaseInput<GoodRecord> buildInput(String likeUserId,
				int operate) {
			Input input = new Input();
			input.likeUserId = likeUserId;
			input.operate = operate;
			return input;
		}

		@InputKey(name = "likeUserId")
		private String likeUserId;

		@InputKey(name = "operate")
		private int operate;

		public Input() {
			super(GoodRecord.URL_END, 1, GoodRecord.class);
		}
	}
}
