/*
 * Parses the server's reply to a pay log upload. After the base class parses the JSON, the "time"
 * string is copied into the package-visible time field.
 */
package com.sdk.service.paylog;

import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.a.Logger;
import com.net.http.JsonResponse;

/**
 * <p>
 * 继承自JsonResponse重写parseResult方法，用于解析上传支付记录后的返回json对象。
 * </p>
 */
public final class PayLogResponse extends JsonResponse {

	/** 服务器回发的支付记录时间. */
	String time = "";

	/**
	 * 构造函数。
	 */
	public PayLogResponse() {
		super();
	}

	/**
	 * 重写JsonResponse解析返回的JSON数据。
	 * 
	 * @param jsonObj
	 *            JSON数据对象
	 */
	@Override
	public final void parseResult(final JSONObject jsonObj) {
		super.parseResult(jsonObj);
		Logger.logDebug("main", "jsonObj==" + jsonObj.toString());

		if (jsonObj != null) {
			try {

				// getString throws JSONException when "time" is absent, and then time keeps its
				// previous value, "" for a fresh response.
				this.time = jsonObj.getString("time");

			} catch (final JSONException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
