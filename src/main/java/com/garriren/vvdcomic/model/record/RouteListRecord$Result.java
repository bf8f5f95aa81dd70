package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so routes can be passed in a Bundle or Intent; changing the fields changes the
 * serialized form.
 */
public class RouteListRecord$Result implements Serializable {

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
		// Field order is fixed by hand, for example
		// {defaultRoute:true,domain:x,routeArea:0,routeName:y}.
		return "{defaultRoute:" + defaultRoute + ",domain:" + domain + ",routeArea:" + routeArea + ",routeName:" + routeName + "}";
	}
}
