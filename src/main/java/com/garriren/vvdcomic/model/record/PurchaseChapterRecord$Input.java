package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 购买单个章节
 */
public class PurchaseChapterRecord$Input extends BaseInput<PurchaseChapterRecord> {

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
	
	public PurchaseChapterRecord$Input() {
		// The argument 1 is passed the same way in the other chapter requests; unlike the HW
		// variant, no fourth argument is given.
		super(PurchaseChapterRecord.URL_END, 1, PurchaseChapterRecord.class);
	}

	/**
	 * @param articleId 章节id
	 * @param cartoonId 漫画id
	 * @param cartoonName 漫画名称
	 */
	public static BaseInput<PurchaseChapterRecord> buildInput(String articleId, String cartoonId , String cartoonName){
		// The factory fills the InputKey fields and returns the request typed as its base, so
		// callers only see BaseInput.
		PurchaseChapterRecord$Input purchaseChapterRecordInput = new PurchaseChapterRecord$Input();
		purchaseChapterRecordInput.cartoonId = cartoonId;
		// Parameter order is articleId then cartoonId, the reverse of the field order above;
		// swapping call arguments sends the ids under the wrong keys.
		purchaseChapterRecordInput.articleId = articleId ;
		purchaseChapterRecordInput.cartoonName = cartoonName ;
		return purchaseChapterRecordInput;
	}
}
