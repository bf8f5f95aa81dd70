/*
 * Maps the attention/listFromUser reply and builds its request through Input from two string
 * parameters, counts and lastAttentionId, which are passed on unchanged. Each Result implements
 * Serializable, so its entries can go through standard Java serialization.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;
import java.io.Serializable;

/**
 * Response listing followed users, one GuanZhuUsersRecord.Result per entry.
 */
public class GuanZhuUsersRecord {

	public static final String URL_END = "attention/listFromUser";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("result")
	public List<GuanZhuUsersRecord.Result> result;

	public static class Input extends BaseInput<GuanZhuUsersRecord> {

		/**
		 * Both arguments are strings, so the caller must convert a numeric count to text. Null
		 * values are stored as given.
		 */
		public static BaseInput<GuanZhuUsersRecord> buildInput(String counts,
				String lastAttentionId) {
			Input input = new Input();
			input.counts = counts;
			input.lastAttentionId = lastAttentionId;
			return input;
		}

		@InputKey(name = "counts")
		private String counts;

		@InputKey(name = "lastAttentionId")
		private String lastAttentionId;

		public Input() {
			// Like LoginNewRecord.Input, this uses the two-argument superclass constructor,
			// without the int that the other Inputs pass.
			super(GuanZhuUsersRecord.URL_END, GuanZhuUsersRecord.class);
		}
	}

	public static class Result implements Serializable {

		@Expose
		@SerializedName("headImg")
		public String headImg;

		@Expose
		@SerializedName("nickName")
		public String nickName;

		@Expose
		@SerializedName("userId")
		public String userId;

		@Expose
		@SerializedName("sex")
		public int sex;

		@Expose
		@SerializedName("attentionId")
		public String attentionId;

	}
}
