/*
 * Builds the URL for a pay log upload GET request from a PayLogRecord. The device IMSI, the IMEI
 * and the record's fields are joined into a query string, encrypted with DesEncoder.encrypt3Des,
 * converted by DesEncoder.toHex and sent as the sec parameter. Only the sequence is appended
 * outside the encrypted part.
 */
package com.sdk.service.paylog;

import android.content.Context;

import com.b.a.a.Logger;
import com.b.b.DesEncoder;
import com.b.b.DeviceIdProvider;
import com.net.http.GetRequest;
import com.net.http.ServerRequests;

/**
 * <p>
 * 上传支付日志的网络请求。
 * </p>
 */
public final class PayLogUploadRequest extends GetRequest {

	/**
	 * 构造函数 ，构造一个上传支付日志的网络请求对象。
	 * 
	 * @param payLogRecord
	 *            日志对象
	 * @param context
	 *            上下文环境
	 * @param packageIdMd5
	 *            包id的md5
	 * @param ssoid
	 *            安全id
	 */
	public PayLogUploadRequest(final PayLogRecord payLogRecord,
			final Context context, final String packageIdMd5,
			final String ssoid) {
		super(buildUrl(payLogRecord, context), context, packageIdMd5, ssoid);
	}

	/**
	 * 构建请求地址。
	 * 
	 * @param payLogRecord
	 *            日志对象
	 * @param context
	 *            上下文环境
	 * @return 构建好的地址
	 */
	private static String buildUrl(final PayLogRecord payLogRecord,
			final Context context) {

		final StringBuilder query = new StringBuilder();

		Logger.logDebug("main",
				"CommitPayLogReq.getChannelPayCode="
						+ payLogRecord.getChannelPayCode());

		Logger.logDebug("main",
				"CommitPayLogReq.getChannelPayType="
						+ payLogRecord.getChannelPayType());

		// The reported price is taken from the record unless payMode is 1. For example, a price of
		// 600 is sent as price=600 with payMode 2 but as price=0 with payMode 1.
		int priceValType = 0;
		priceValType = payLogRecord.getPrice();

		// 支付方式为1时上报的价格为0
		if (payLogRecord.getPayMode() == 1) {

			priceValType = 0;
		}

		// Values are appended as-is without URL encoding, so the field order here fixes the
		// plaintext layout.
		query.append("imsi=");
		query.append(DeviceIdProvider.getImsi());
		query.append("&imei=");
		query.append(DeviceIdProvider.getImei(context));
		query.append("&payType=");
		query.append(payLogRecord.getPayType());
		query.append("&payPoint=");

		query.append(payLogRecord.getPayPoint());

		query.append("&resId=");
		query.append(payLogRecord.getResId());

		query.append("&price=");
		query.append(priceValType);

		query.append("&payStatus=");
		query.append(payLogRecord.getPayStatus());

		query.append("&subCode=");

		query.append(payLogRecord.getSubCode());

		query.append("&selfOrderId=");
		query.append(payLogRecord.getSelfOrderId());

		query.append("&tpOrderId=");

		query.append(payLogRecord.getTpOrderId());

		query.append("&channelPayType=");
		query.append(payLogRecord.getChannelPayType());
		query.append("&channelPayCode=");
		query.append(payLogRecord.getChannelPayCode());

		query.append("&time=");
		query.append(payLogRecord.getTime());

		query.append("&stamp=");
		query.append(payLogRecord.getStamp());

		// This logs the plaintext query before it is encrypted.
		Logger.logDebug("main", "sec=" + query);

		final StringBuilder builder = new StringBuilder();
		builder.append(ServerRequests.baseUrl);

		final String keystr = "<cipher-key>";

		final byte[] keybyte = keystr.getBytes();
		final byte[] src = query.toString().getBytes();
		// The encryption call receives only the plaintext bytes.
		final byte[] enSrc = DesEncoder.encrypt3Des(src);

		final String enRes = DesEncoder.toHex(enSrc);

		Logger.logDebug("sampleuser", "加密后=" + enRes);

		builder.append(String.format("pay!payLogUploadEn?sec=%s", enRes));

		// sequence is sent outside the encrypted sec value.
		builder.append("&sequence=");
		builder.append(payLogRecord.getSequence());
		return builder.toString();
	}
}
