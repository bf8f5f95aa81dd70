package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One followed-user entry; Serializable, so instances can be put in a Serializable extra or
 * stream.
 */
public class GuanZhuUsersRecord$Result implements Serializable {

	@Expose
	@SerializedName("headImg")
	public String headImg;

	@Expose
	@SerializedName("nickName")
	public String nickName;

	@Expose
	@SerializedName("userId")
	public String userId;

	@Expose
	@SerializedName("sex")
	public int sex;

	@Expose
	@SerializedName("attentionId")
	public String attentionId;

}
