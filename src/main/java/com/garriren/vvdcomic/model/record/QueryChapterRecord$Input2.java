package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 获取相邻章节信息
 */
public class QueryChapterRecord$Input2 extends BaseInput<QueryChapterRecord> {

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
	
	/**
	 * Same endpoint as QueryChapterRecord$Input, but the request carries chapterId and has no turn
	 * type or autoPurchase field.
	 */
	public QueryChapterRecord$Input2() {
		super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class);
	}

	/**
	 * @param chapterId 当前章节id
	 * @param cartoonId 漫画id
	 * @param cartoonName 漫画名称
	 */
	public static BaseInput<QueryChapterRecord> buildInput(String chapterId, String cartoonId , String cartoonName){
		QueryChapterRecord$Input2 queryChapterRecordInput = new QueryChapterRecord$Input2();
		queryChapterRecordInput.cartoonId = cartoonId;
		queryChapterRecordInput.chapterId = chapterId;
		queryChapterRecordInput.cartoonName = cartoonName ;
		return queryChapterRecordInput;
	}
}
