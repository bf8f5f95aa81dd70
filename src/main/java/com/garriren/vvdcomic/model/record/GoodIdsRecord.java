/*
 * Holds the parsed reply of the good/listUserIds request: a status code, info text and a list of
 * id strings. Its nested Input builds that request with no parameters of its own.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.garriren.vvdcomic.net.request.BaseInput;

public class GoodIdsRecord {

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

	public static class Input extends BaseInput<GoodIdsRecord> {

		public static BaseInput<GoodIdsRecord> buildInput() {
			return new Input();
		}

		public Input() {
			super(GoodIdsRecord.URL_END, 1, GoodIdsRecord.class);
		}
	}
}
