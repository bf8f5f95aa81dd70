/*
 * Requests task progress for an app id from task/taskProgress. The reply is parsed into a
 * TaskProgress, a TaskConfig, the current date and zone strings, and code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 				金币信息
 */
public class GoldInfoRecord {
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
	@Expose
	@SerializedName("zone")
	public String zone;
	@Expose
	@SerializedName("info")
	public String info;

	public static class Input extends BaseInput<GoldInfoRecord> {
		// APPID
		@InputKey(name = "appid")
		String appid;

		public Input() {
			// Four-argument form, the same as FaceBookLoginRecord.Input.
			super(GoldInfoRecord.URL_END, 1, GoldInfoRecord.class, 1);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<GoldInfoRecord> buildInput(String appid) {
			Input input = new Input();
			// appid is the only request field, and a null argument is stored unchanged.
			input.appid =  appid;
			return input;
		}
	}
}
