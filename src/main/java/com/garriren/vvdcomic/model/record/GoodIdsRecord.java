package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the URL_END endpoint; Gson fills the fields by their serialized names.
 */
public class GoodIdsRecord {

	/**
	 * Relative path, passed to BaseInput by the matching $Input class.
	 */
	public static final String URL_END = "good/listUserIds";
	
	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("info")
	public String info;

	@Expose
	@SerializedName("result")
	public List<String> result;

}
