package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
	public QueryChapterRecord$Result result;
	
}
