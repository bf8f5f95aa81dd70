package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 回执
 * 购买单个章节
 */
public class PurchaseChapterRecord {

	/**
	 * The request classes pass this path to BaseInput; a successful purchase returns the same
	 * result shape as the adjacent-chapter query.
	 */
	public final static String URL_END = "chapter/purchase";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
	@Expose 
	@SerializedName("result")
	public QueryChapterRecord$Result result;
	
}
