package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment entry. The server sends sex as a number, and every other field is kept as a string.
 */
public class CommentListRecord$Result {
	@Expose
	@SerializedName("ip")
	public String ip;
	@Expose
	@SerializedName("nickName")
	public String nickName;
	@Expose
	@SerializedName("commentContent")
	public String commentContent;
	@Expose
	@SerializedName("commentId")
	public String commentId;
	@Expose
	@SerializedName("commentTime")
	public String commentTime;
	@Expose
	@SerializedName("userId")
	public String userId;
	@Expose
	@SerializedName("headImg")
	public String headImg;
	@Expose
	@SerializedName("sex")
	public int sex;
}
