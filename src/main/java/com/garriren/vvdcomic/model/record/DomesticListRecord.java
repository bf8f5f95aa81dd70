package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// 国产
public class DomesticListRecord {

	/**
	 * The list items reuse the last-update result type, so both endpoints must return the same
	 * item fields.
	 */
	public static final String URL_END = "getCartoonListByClassifyWithOutOrderIndex";

	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("result")
	public List<LastUpdateCartoonListRecord$Result> result;
	@Expose
	@SerializedName("info")
	public String info;
}
