package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 获取相邻章节信息
 */
public class QueryChapterRecord$Input extends BaseInput<QueryChapterRecord> {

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
	
	/**
	 * Identifies the current chapter by its index string, not by chapter id; the Input2 variants
	 * use chapterId instead.
	 */
	public QueryChapterRecord$Input() {
		super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class);
	}

	/**
	 * @param currentArticleIndex 当前章节序号
	 * @param cartoonId 漫画id
	 * @param type 跳转类型
	 * @param cartoonName 漫画名称
	 * @param autoPurchase 自动购买
	 */
	public static BaseInput<QueryChapterRecord> buildInput(String currentArticleIndex, String cartoonId , String type , String cartoonName, boolean autoPurchase){
		QueryChapterRecord$Input queryChapterRecordInput = new QueryChapterRecord$Input();
		// currentArticleIndex is sent under the key currIndex and type under turnType, so renaming
		// the fields does not change the wire names.
		queryChapterRecordInput.currentArticleIndex = currentArticleIndex;
		queryChapterRecordInput.cartoonId = cartoonId;
		queryChapterRecordInput.type = type;
		queryChapterRecordInput.cartoonName = cartoonName ;
		// A boolean field, so it is always sent; it defaults to false only if never assigned, but
		// this factory always assigns it.
		queryChapterRecordInput.autoPurchase = autoPurchase;
		
		return queryChapterRecordInput;
	}
}
