package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 获取相邻章节信息
 */
public class QueryChapterRecord$InputHW2 extends BaseInput<QueryChapterRecord> {

	/**
	 * 当前章节id
	 */
	@InputKey(name = "chapterId")
	private String chapterId;

	/**
	 * 漫画id
	 */
	@InputKey(name = "cartoonId")
	private String cartoonId;

	/**
	 * 漫画名称
	 */
	@InputKey(name = "cartoonName")
	private String cartoonName;
	
	public QueryChapterRecord$InputHW2() {
		// Matches QueryChapterRecord$Input2 except for the extra trailing 1 passed to BaseInput.
		super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class, 1);
	}

	/**
	 * @param chapterId 当前章节id
	 * @param cartoonId 漫画id
	 * @param cartoonName 漫画名称
	 */
	public static BaseInput<QueryChapterRecord> buildInput(String chapterId, String cartoonId , String cartoonName){
		QueryChapterRecord$InputHW2 queryChapterRecordInput = new QueryChapterRecord$InputHW2();
		queryChapterRecordInput.cartoonId = cartoonId;
		queryChapterRecordInput.chapterId = chapterId;
		queryChapterRecordInput.cartoonName = cartoonName ;
		return queryChapterRecordInput;
	}
}
