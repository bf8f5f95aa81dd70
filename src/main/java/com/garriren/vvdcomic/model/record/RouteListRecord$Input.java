package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 请求
 * 获取线路列表
 */
public class RouteListRecord$Input extends BaseInput<RouteListRecord> {

	/**
	 * 请求的appId
	 */
	@InputKey(name = "appId")
	private String appId;
	
	public RouteListRecord$Input(){
		// The only request here passing both a trailing 1 and an empty string to BaseInput.
		super(RouteListRecord.URL_END, 1, RouteListRecord.class, 1, "");
	}
	
	/**
	 * @param appId appId
	 * @return BaseInput<RouteListRecord>
	 */
	public static BaseInput<RouteListRecord> buildInput(String appId){
		RouteListRecord$Input routeListRecordInput = new RouteListRecord$Input();
		routeListRecordInput.appId = appId;
		return routeListRecordInput;
	}

}
