package com.sdk.service.paylog;

import android.content.Context;

import com.net.http.ServerRequests;

/**
 * <p>
 * 支付记录上传类。
 * </p>
 */
public final class PayLogUploader {

	/**
	 * PayLogUploader类的引用。
	 */
	private static PayLogUploader instance;

	/**
	 * 上下文环境。
	 */
	private static Context context;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文环境
	 */
	private PayLogUploader(final Context context) {

		PayLogUploader.context = context;
	}

	/**
	 * 单例模式，获取PayLogUploader引用。
	 * 
	 * @return PayLogUploader 的引用
	 */
	public static synchronized PayLogUploader getInstance() {
		if (instance == null) {
			instance = new PayLogUploader(context);
		}
		return instance;
	}

	/**
	 * 上传支付记录
	 * 
	 * @param record
	 *            支付记录对象
	 * @param context
	 *            上下文环境
	 * @param packageIdMd5
	 *            包id的md5
	 * @param ssoid
	 *            安全id
	 */
	public static void upload(PayLogRecord record, final Context context,
			final String packageIdMd5, final String ssoid) {

		final PayLogUploader uploader = getInstance();
		final PayLogCallback callback = new PayLogCallback(uploader);
		ServerRequests.sendRequest(callback, record, context, packageIdMd5,
				ssoid);
	}

}
