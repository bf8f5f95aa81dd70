/*
 * Builds the URL for an activation GET request. The device IMSI, the IMEI and the start type are
 * joined into a query string, encrypted with BytesCipher, converted by DesEncoder.toHex and sent
 * as the sec parameter. The OS release, root type and ICCID are appended outside the encrypted
 * part.
 */
package com.sdk.service.activation;

import android.content.Context;
import android.os.Build;

import com.sdk.util.BytesCipher;
import com.b.b.DesEncoder;
import com.b.b.DeviceIdProvider;
import com.net.http.GetRequest;
import com.net.http.ServerRequests;

/**
 * <p>
 * 用于激活的网络请求对象。
 * </p>
 */
public final class ActivationRequest extends GetRequest {

	/**
	 * 构造函数 。
	 * 
	 * @param startType 启动类型
	 * @param context 上下文环境
	 * @param userAgent 应用标识
	 * @param ssoid 安全标识
	 */
	public ActivationRequest(final int startType,
			final Context context, final String userAgent, final String ssoid) {
		// buildUrl must be static because it runs inside the super(...) argument, before the
		// instance exists.
		super(buildUrl(startType, context), context, userAgent, ssoid);
	}

	/**
	 * 生成请求地址。
	 * 
	 * @param startType 启动类型
	 * @param context 上下文环境
	 * @return  请求地址
	 */
	private static String buildUrl(final int startType, final Context context) {

		final StringBuilder builder = new StringBuilder();
		builder.append(ServerRequests.baseUrl);

		// 加密过程

		final String keystr = "<cipher-key>";

		// The plaintext looks like "imsi=<imsi>&imei=<imei>&startType=1", with values appended
		// as-is and not URL-encoded.
		final StringBuilder enSb = new StringBuilder();
		enSb.append("imsi=");
		enSb.append(DeviceIdProvider.getImsi());
		enSb.append("&imei=");
		enSb.append(DeviceIdProvider.getImei(context));
		enSb.append("&startType=");
		enSb.append(startType);

		// getBytes() with no argument uses the platform default charset (UTF-8 on Android) for
		// both the key and the plaintext.
		final byte[] keybyte = keystr.getBytes();
		final byte[] src = enSb.toString().getBytes();
		final byte[] enSrc = BytesCipher.encrypt(keybyte, src);

		final String enRes = DesEncoder.toHex(enSrc);

		builder.append(String.format("active!commitActiveEn?sec=%s", enRes));
		// These parameters are neither encrypted nor URL-encoded.
		builder.append("&subPlatVer=" + Build.VERSION.RELEASE);
		builder.append("&rootType=" + DeviceIdProvider.getRootType());
		builder.append("&iccid=" + DeviceIdProvider.getIccid());
		return builder.toString();
	}
}
