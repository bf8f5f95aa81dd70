package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 				金币信息
 */
public class GoldInfoRecord {
	/**
	 * The response carries both the user's progress and the server's reward config.
	 */
	public static final String URL_END = "task/taskProgress";
	@Expose
	@SerializedName("taskProgress")
	public GoldInfoRecord$TaskProgress taskProgress;
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("taskConfig")
	public GoldInfoRecord$TaskConfig taskConfig;
	@Expose
	@SerializedName("currentDate")
	public String currentDate;
	/**
	 * CurrentDate and zone come from the server and are kept as strings.
	 */
	@Expose
	@SerializedName("zone")
	public String zone;
	@Expose
	@SerializedName("info")
	public String info;
}
