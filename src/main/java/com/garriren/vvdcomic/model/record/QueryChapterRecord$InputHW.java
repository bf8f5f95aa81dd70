package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 获取相邻章节信息
 */
public class QueryChapterRecord$InputHW extends BaseInput<QueryChapterRecord> {

	/**
	 * 当前章节序号
	 */
	@InputKey(name = "currIndex")
	private String currentArticleIndex;

	/**
	 * 漫画id
	 */
	@InputKey(name = "cartoonId")
	private String cartoonId;

	/**
	 * 跳转类型
	 */
	@InputKey(name = "turnType")
	private String type;
	
	/**
	 * 漫画名称
	 */
	@InputKey(name = "cartoonName")
	private String cartoonName;
	
	/**
	 * 自动购买
	 */
	@InputKey(name = "autoPurchase")
	private boolean autoPurchase;
	
	public QueryChapterRecord$InputHW() {
		// Matches QueryChapterRecord$Input except for the extra trailing 1 passed to BaseInput.
		super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class, 1);
	}

	/**
	 * @param currentArticleIndex 当前章节序号
	 * @param cartoonId 漫画id
	 * @param type 跳转类型
	 * @param cartoonName 漫画名称
	 * @param autoPurchase 自动购买
	 */
	public static BaseInput<QueryChapterRecord> buildInput(String currentArticleIndex, String cartoonId , String type , String cartoonName, boolean autoPurchase){
		QueryChapterRecord$InputHW queryChapterRecordInput = new QueryChapterRecord$InputHW();
		queryChapterRecordInput.currentArticleIndex = currentArticleIndex;
		queryChapterRecordInput.cartoonId = cartoonId;
		queryChapterRecordInput.type = type;
		queryChapterRecordInput.cartoonName = cartoonName ;
		queryChapterRecordInput.autoPurchase = autoPurchase;
		
		return queryChapterRecordInput;
	}
}
