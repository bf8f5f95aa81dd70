/*
 * Fetches a page of comments for one cartoon from comment/list. Input.buildInput sets the count,
 * the last id and the cartoon id, and Gson parses the reply into code, info and a list of Result
 * entries.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取评论列表
 */
public class CommentListRecord {
	public static final String URL_END = "comment/list";
	@Expose
	@SerializedName("code")
	public int code;
	/**
	 * The Java name list differs from the JSON key result, so renaming the field is harmless, but
	 * changing the annotation breaks parsing.
	 */
	@Expose
	@SerializedName("result")
	public List<CommentListRecord.Result> list;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 获取评论列表
	 *
	 */
	public static class Input extends BaseInput<CommentListRecord> {

		public Input() {
			super(CommentListRecord.URL_END, 1, CommentListRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<CommentListRecord> buildInput(String pCounts, String pLastId, String pCartoonId) {
			Input ret = new Input();
			// All three parameters are strings, so numeric counts and ids must be formatted by the
			// caller first.
			ret.counts = pCounts;
			ret.lastId = pLastId;
			ret.cartoonId = pCartoonId;
			return ret;
		}

		// 页数
		@InputKey(name = "counts")
		private String counts;
		// 位置
		@InputKey(name = "lastId")
		private String lastId;
		// 漫画id
		@InputKey(name = "cartoonId")
		private String cartoonId;
	}

	/**
	 * Each element is one comment. sex is the only int field and stays 0 when its key is missing.
	 */
	public static class Result {
		@Expose
		@SerializedName("ip")
		public String ip;
		@Expose
		@SerializedName("nickName")
		public String nickName;
		@Expose
		@SerializedName("commentContent")
		public String commentContent;
		@Expose
		@SerializedName("commentId")
		public String commentId;
		@Expose
		@SerializedName("commentTime")
		public String commentTime;
		@Expose
		@SerializedName("userId")
		public String userId;
		@Expose
		@SerializedName("headImg")
		public String headImg;
		@Expose
		@SerializedName("sex")
		public int sex;
	}
}
