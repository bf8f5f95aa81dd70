package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 回执
 * 获取线路列表
 */
public class RouteListRecord  {

	/**
	 * Ends in ".do", unlike the other paths here.
	 */
	public static final String URL_END = "getRouteDomain.do";
	
	@Expose 
	@SerializedName("appId")
	public String appId;

	@Expose 
	@SerializedName("code")
	public int code;
	
	/**
	 * Null if the key is absent from the JSON; an empty array gives an empty list.
	 */
	@Expose 
	@SerializedName("routes")
	public List<RouteListRecord$Result> routes;
}
