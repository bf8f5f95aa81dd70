package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 购买单个章节
 */
public class PurchaseChapterRecord$InputHW extends BaseInput<PurchaseChapterRecord> {

	/**
	 * 漫画id
	 */
	@InputKey(name = "cartoonId")
	private String cartoonId;

	/**
	 * 章节id
	 */
	@InputKey(name = "articleId")
	private String articleId;
	
	/**
	 * 漫画名称
	 */
	@InputKey(name = "cartoonName")
	private String cartoonName;
	
	public PurchaseChapterRecord$InputHW() {
		// Same path, type and fields as PurchaseChapterRecord$Input; only the extra trailing 1
		// passed to BaseInput differs.
		super(PurchaseChapterRecord.URL_END, 1, PurchaseChapterRecord.class, 1);
	}

	/**
	 * @param articleId 章节id
	 * @param cartoonId 漫画id
	 * @param cartoonName 漫画名称
	 */
	public static BaseInput<PurchaseChapterRecord> buildInput(String articleId, String cartoonId , String cartoonName){
		// Same argument order as the non-HW factory: articleId first, then cartoonId.
		PurchaseChapterRecord$InputHW purchaseChapterRecordInput = new PurchaseChapterRecord$InputHW();
		purchaseChapterRecordInput.cartoonId = cartoonId;
		purchaseChapterRecordInput.articleId = articleId ;
		purchaseChapterRecordInput.cartoonName = cartoonName ;
		return purchaseChapterRecordInput;
	}
}
