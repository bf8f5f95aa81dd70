package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentRecord {
	/**
	 * Relative path for posting a new comment.
	 */
	public static final String URL_END = "comment/add";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;
}
