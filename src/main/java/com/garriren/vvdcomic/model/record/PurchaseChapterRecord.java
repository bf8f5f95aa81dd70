/*
 * Describes the chapter-purchase exchange: the reply shape Gson fills, and two request types that
 * carry the same three values under the @InputKey names cartoonId, articleId and cartoonName.
 * Callers build a request with Input.buildInput or InputHW.buildInput and get it back as a
 * BaseInput typed to PurchaseChapterRecord. The reply reuses QueryChapterRecord.Result, so a
 * purchase answer has the same chapter fields as a chapter-turn answer.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 回执
 * 购买单个章节
 */
public class PurchaseChapterRecord {

	/**
	 * Path suffix handed to both request constructors. It is final, so Input and InputHW always
	 * target the same endpoint.
	 */
	public final static String URL_END = "chapter/purchase";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	/**
	 * Typed as QueryChapterRecord.Result, so it carries articleId, price, hasPurchase, imgUrl and
	 * the other chapter fields. It stays null if the reply has no result key.
	 */
	@Expose 
	@SerializedName("result")
	public QueryChapterRecord.Result result;
	

	/**
	 * 请求
	 * 购买单个章节
	 */
	public static class Input extends BaseInput<PurchaseChapterRecord> {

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
	
		/**
		 * The last argument tells BaseInput which class the reply is parsed into.
		 */
		public Input() {
			super(PurchaseChapterRecord.URL_END, 1, PurchaseChapterRecord.class);
		}

		/**
		 * @param articleId 章节id
		 * @param cartoonId 漫画id
		 * @param cartoonName 漫画名称
		 */
		public static BaseInput<PurchaseChapterRecord> buildInput(String articleId, String cartoonId , String cartoonName){
			// The argument order is articleId, cartoonId, cartoonName, which differs from the
			// field order. Swapping the first two ids compiles without error but sends them under
			// the wrong keys.
			Input purchaseChapterRecordInput = new Input();
			purchaseChapterRecordInput.cartoonId = cartoonId;
			purchaseChapterRecordInput.articleId = articleId ;
			purchaseChapterRecordInput.cartoonName = cartoonName ;
			return purchaseChapterRecordInput;
		}
	}

	/**
	 * 请求
	 * 购买单个章节
	 */
	public static class InputHW extends BaseInput<PurchaseChapterRecord> {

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
	
		public InputHW() {
			// Same path, type and fields as PurchaseChapterRecord.Input; only the extra trailing 1
			// passed to BaseInput differs.
			super(PurchaseChapterRecord.URL_END, 1, PurchaseChapterRecord.class, 1);
		}

		/**
		 * @param articleId 章节id
		 * @param cartoonId 漫画id
		 * @param cartoonName 漫画名称
		 */
		public static BaseInput<PurchaseChapterRecord> buildInput(String articleId, String cartoonId , String cartoonName){
			// Fills the private fields directly, which the nested class allows. The concrete
			// InputHW type is hidden behind the BaseInput return type.
			InputHW purchaseChapterRecordInput = new InputHW();
			purchaseChapterRecordInput.cartoonId = cartoonId;
			purchaseChapterRecordInput.articleId = articleId ;
			purchaseChapterRecordInput.cartoonName = cartoonName ;
			return purchaseChapterRecordInput;
		}
	}
}
