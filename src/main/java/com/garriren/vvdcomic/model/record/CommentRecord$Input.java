package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 评论
 */
public class CommentRecord$Input extends BaseInput<CommentRecord> {

	public CommentRecord$Input() {
		// Same BaseInput form as the comment list request.
		super(CommentRecord.URL_END, 1, CommentRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<CommentRecord> buildInput(String pCommentContent, String pCartoonId) {
		CommentRecord$Input ret = new CommentRecord$Input();
		// Content is passed through unchanged, so empty or overlong text reaches the server as is.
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
