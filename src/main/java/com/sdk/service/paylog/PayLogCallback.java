package com.sdk.service.paylog;

import com.b.a.a.Logger;
import com.net.http.Response;
import com.net.http.ResponseCallback;

/**
 * 
 * <p>
 * 支付记录回调类。
 * </p>
 */
final class PayLogCallback implements ResponseCallback {

	/**
	 * PayLogUploader类的引用。
	 */
	final PayLogUploader uploader;

	/**
	 * 构造函数。
	 * 
	 * @param uploader
	 *            PayLogUploader类的引用
	 */
	PayLogCallback(PayLogUploader uploader) {

		this.uploader = uploader;
	}
	
	/**
	 * 继承自ResponseCallback接口，主要用于异步通信的响应回调。
	 * 
	 * @param requestId 请求ID
	 * @param errId 错误ID
	 * @param statusId 状态ID
	 * @param response 请求的相应结果
	 */
	@Override  
	public final void onMPHttpClientResponse(int requestId, int errId, int statusId,
			Response response) {
		
		Logger.logDebug("main", "errId=" + errId + ",statusId=" + statusId);

	}

}
