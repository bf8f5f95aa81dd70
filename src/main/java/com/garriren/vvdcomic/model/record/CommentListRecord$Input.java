package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取评论列表
 *
 */
public class CommentListRecord$Input extends BaseInput<CommentListRecord> {

	public CommentListRecord$Input() {
		// Passes 1 as the second argument, unlike the two-argument favourite inputs.
		super(CommentListRecord.URL_END, 1, CommentListRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<CommentListRecord> buildInput(String pCounts, String pLastId, String pCartoonId) {
		CommentListRecord$Input ret = new CommentListRecord$Input();
		// The counts and lastId values are sent as strings, so the caller formats the numbers.
		ret.counts = pCounts;
		// Cursor for the next page, taken from the last comment id already loaded.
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
