/*
 * Holds the reply to the produceComplete/add request: only a code and an info text.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 回执
 * 补集记录
 */
public class RetroActionRecord {

	/**
	 * Final, and read by RetroActionRecord$Input's constructor.
	 */
	public final static String URL_END = "produceComplete/add";
	
	@Expose 
	@SerializedName("code")
	public int code;
	
	@Expose 
	@SerializedName("info")
	public String info;
	
}
