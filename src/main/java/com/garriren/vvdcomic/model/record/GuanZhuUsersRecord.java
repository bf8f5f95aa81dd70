package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response listing followed users, one GuanZhuUsersRecord$Result per entry.
 */
public class GuanZhuUsersRecord {

	public static final String URL_END = "attention/listFromUser";

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("result")
	public List<GuanZhuUsersRecord$Result> result;

}
