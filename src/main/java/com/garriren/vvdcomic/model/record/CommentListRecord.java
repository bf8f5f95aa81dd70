package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取评论列表
 */
public class CommentListRecord {
	/**
	 * Paged comment list. The page results arrive under the result key.
	 */
	public static final String URL_END = "comment/list";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("result")
	public List<CommentListRecord$Result> list;
	@Expose
	@SerializedName("info")
	public String info;

}
