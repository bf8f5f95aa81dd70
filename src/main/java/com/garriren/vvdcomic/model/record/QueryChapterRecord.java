package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 回执
 * 获取相邻章节信息
 */
public class QueryChapterRecord {

	/**
	 * Shared by all four query request variants, which differ only in how the current chapter is
	 * identified and in the BaseInput arguments.
	 */
	public final static String URL_END = "chapter/turn";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	@Expose 
	@SerializedName("result")
	public QueryChapterRecord.Result result;
	

	/**
	 * 请求
	 * 获取相邻章节信息
	 */
	public static class Input extends BaseInput<QueryChapterRecord> {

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
		public Input() {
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
			Input queryChapterRecordInput = new Input();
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

	/**
	 * 请求
	 * 获取相邻章节信息
	 */
	public static class Input2 extends BaseInput<QueryChapterRecord> {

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
		 * Same endpoint as QueryChapterRecord.Input, but the request carries chapterId and has no turn
		 * type or autoPurchase field.
		 */
		public Input2() {
			super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class);
		}

		/**
		 * @param chapterId 当前章节id
		 * @param cartoonId 漫画id
		 * @param cartoonName 漫画名称
		 */
		public static BaseInput<QueryChapterRecord> buildInput(String chapterId, String cartoonId , String cartoonName){
			Input2 queryChapterRecordInput = new Input2();
			queryChapterRecordInput.cartoonId = cartoonId;
			queryChapterRecordInput.chapterId = chapterId;
			queryChapterRecordInput.cartoonName = cartoonName ;
			return queryChapterRecordInput;
		}
	}

	/**
	 * 请求
	 * 获取相邻章节信息
	 */
	public static class InputHW extends BaseInput<QueryChapterRecord> {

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
	
		public InputHW() {
			// Matches QueryChapterRecord.Input except for the extra trailing 1 passed to BaseInput.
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
			InputHW queryChapterRecordInput = new InputHW();
			queryChapterRecordInput.currentArticleIndex = currentArticleIndex;
			queryChapterRecordInput.cartoonId = cartoonId;
			queryChapterRecordInput.type = type;
			queryChapterRecordInput.cartoonName = cartoonName ;
			queryChapterRecordInput.autoPurchase = autoPurchase;
		
			return queryChapterRecordInput;
		}
	}

	/**
	 * 请求
	 * 获取相邻章节信息
	 */
	public static class InputHW2 extends BaseInput<QueryChapterRecord> {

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
	
		public InputHW2() {
			// Matches QueryChapterRecord.Input2 except for the extra trailing 1 passed to BaseInput.
			super(QueryChapterRecord.URL_END, 1, QueryChapterRecord.class, 1);
		}

		/**
		 * @param chapterId 当前章节id
		 * @param cartoonId 漫画id
		 * @param cartoonName 漫画名称
		 */
		public static BaseInput<QueryChapterRecord> buildInput(String chapterId, String cartoonId , String cartoonName){
			InputHW2 queryChapterRecordInput = new InputHW2();
			queryChapterRecordInput.cartoonId = cartoonId;
			queryChapterRecordInput.chapterId = chapterId;
			queryChapterRecordInput.cartoonName = cartoonName ;
			return queryChapterRecordInput;
		}
	}

	/**
	 * Shared by the chapter query and purchase responses; unmapped JSON keys are ignored and missing
	 * numbers default to 0.
	 */
	public static class Result {

		@Expose 
		@SerializedName("articleId")
		public String articleId;
	
		@Expose 
		@SerializedName("articleName")
		public String articleName;
	
		@Expose 
		@SerializedName("price")
		public int price;
	
		@Expose 
		@SerializedName("vip")
		public int vip;
	
		/**
		 * Missing keys leave booleans false, so absence reads the same as an explicit false.
		 */
		@Expose 
		@SerializedName("vipUser")
		public boolean vipUser;
	
		@Expose 
		@SerializedName("hasPurchase")
		public boolean hasPurchase;
	
		@Expose 
		@SerializedName("purchaseCoin")
		public int purchaseCoin;
	
		@Expose 
		@SerializedName("state")
		public int state;
	
		@Expose 
		@SerializedName("imgIndex")
		public int imgIndex;
	
		@Expose 
		@SerializedName("imgUrl")
		public String imgUrl;
	
	}
}
