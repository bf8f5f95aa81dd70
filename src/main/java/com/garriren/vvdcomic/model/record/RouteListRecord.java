/*
 * Describes the route-list lookup. Input sends an appId, and the reply returns that appId, a code
 * and a list of routes. Each route has a name, a domain, a default flag and an area number.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;
import java.io.Serializable;

/**
 * 回执
 * 获取线路列表
 */
public class RouteListRecord  {

	public static final String URL_END = "getRouteDomain.do";
	
	@Expose 
	@SerializedName("appId")
	public String appId;

	@Expose 
	@SerializedName("code")
	public int code;
	
	/**
	 * Gson leaves this null when the reply has no routes key, so check for null before iterating.
	 */
	@Expose 
	@SerializedName("routes")
	public List<RouteListRecord.Result> routes;

	/**
	 * 请求
	 * 获取线路列表
	 */
	public static class Input extends BaseInput<RouteListRecord> {

		/**
		 * 请求的appId
		 */
		@InputKey(name = "appId")
		private String appId;
	
		public Input(){
			// Uses the five-argument BaseInput form, unlike the other requests here.
			super(RouteListRecord.URL_END, 1, RouteListRecord.class, 1, "");
		}
	
		/**
		 * @param appId appId
		 * @return BaseInput<RouteListRecord>
		 */
		public static BaseInput<RouteListRecord> buildInput(String appId){
			Input routeListRecordInput = new Input();
			routeListRecordInput.appId = appId;
			return routeListRecordInput;
		}

	}

	/**
	 * Implements Serializable, so a route can go through Java serialization. Any field added here
	 * must itself be serializable.
	 */
	public static class Result implements Serializable {

		@Expose 
		@SerializedName("routeName")
		public String routeName;
	
		@Expose 
		@SerializedName("domain")
		public String domain;
	
		@Expose 
		@SerializedName("defaultRoute")
		public boolean defaultRoute;
	
		@Expose 
		@SerializedName("routeArea")
		public int routeArea;

		@Override
		public String toString() {
			// For example, a default route named A on domain d in area 2 prints as
			// {defaultRoute:true,domain:d,routeArea:2,routeName:A}.
			return "{defaultRoute:" + defaultRoute + ",domain:" + domain + ",routeArea:" + routeArea + ",routeName:" + routeName + "}";
		}
	}
}
