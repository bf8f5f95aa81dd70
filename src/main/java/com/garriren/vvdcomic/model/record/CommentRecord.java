/*
 * Posts a new comment through comment/add. buildInput pairs the comment text with the cartoon id,
 * and the reply carries only code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class CommentRecord {
	public static final String URL_END = "comment/add";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 评论
	 */
	public static class Input extends BaseInput<CommentRecord> {

		public Input() {
			super(CommentRecord.URL_END, 1, CommentRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<CommentRecord> buildInput(String pCommentContent, String pCartoonId) {
			Input ret = new Input();
			// The text is stored unchanged, with no length or empty check, so an empty comment
			// still builds a request.
			ret.commentContent = pCommentContent;
			ret.cartoonId = pCartoonId;
			return ret;
		}

		// 评论内容
		@InputKey(name = "commentContent")
		private String commentContent;
		// 漫画Id
		@InputKey(name = "cartoonId")
		private String cartoonId;

	}
}
