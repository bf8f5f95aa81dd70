/*
 * Builds the request for favorite/delBath, which carries a single params string, and receives a
 * reply holding code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class CollectSomeRecord {
	public static final String URL_END = "favorite/delBath";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 取消多个收藏
	 */
	public static class Input extends BaseInput<CollectSomeRecord> {

		// 收藏Id
		@InputKey(name = "params")
		private String params;


		public Input() {
			super(CollectSomeRecord.URL_END, CollectSomeRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<CollectSomeRecord> buildInput(String pParams) {
			Input ret = new Input();
			// The whole value goes out as one params string, so any joining of several ids into it
			// happens before this call.
			ret.params = pParams;
			return ret;
		}

	}
}
