package com.sdk.service.activation;

import org.json.JSONObject;

import com.net.http.JsonResponse;

/**
 * <p>
 * 激活响应数据对象。
 * </p>
 */
public final class ActivationResponse extends JsonResponse {

	/**
	 * 构造函数。
	 */
	public ActivationResponse() {
		// Nothing to do.
	}

	/**
	 * 解析数据。
	 * 
	 * @param object json数据
	 */
	@Override
	public final void parseResult(final JSONObject object) {
		super.parseResult(object);
		// Nothing to do.
	}
}
