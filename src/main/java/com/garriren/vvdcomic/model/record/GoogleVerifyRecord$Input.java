/*
 * Builds the verify request sent to the full URL held in GoogleVerifyRecord.URL_END, and the reply
 * is parsed into GoogleVerifyRecord. buildInput fills the seven annotated fields from its
 * arguments.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * packageName appid version channelCode 谷歌商城的 token 支付订单 id 订阅订单 id
 */
public class GoogleVerifyRecord$Input extends BaseInput<GoogleVerifyRecord> {

	/**
	 * The three arrays are read through .length, so none of them may be null. An empty array skips
	 * its loop and leaves the matching field unset.
	 */
	public static BaseInput<GoogleVerifyRecord> buildInput(String[] token,
			String[] orderId, String[] subscriptionId, String appId,
			String channelCode, String version, String packName) {
		GoogleVerifyRecord$Input input = new GoogleVerifyRecord$Input();
		input.packageName = packName;
		input.appid = appId;
		input.channelCode = channelCode;
		input.version = version;
		if (token.length > 0) {
			for (int i = 0; i < token.length; i++) {
				input.tokens = token[i];
			}
		}
		if (orderId.length > 0) {
			for (int i = 0; i < orderId.length; i++) {
				input.orderIds = orderId[i];
			}
		}
		if (subscriptionId.length > 0) {
			for (int i = 0; i < subscriptionId.length; i++) {
				input.subIds = subscriptionId[i];
			}
		}
		return input;
	}

	@InputKey(name = "tokens")
	String tokens;

	@InputKey(name = "orderIds")
	String orderIds;

	@InputKey(name = "subIds")
	String subIds;

	@InputKey(name = "packageName")
	String packageName;

	@InputKey(name = "appid")
	String appid;

	@InputKey(name = "channelCode")
	String channelCode;

	@InputKey(name = "version")
	String version;

	/**
	 * Passes a whole URL instead of a path ending. The login and good Input classes pass a path
	 * such as good/operate.
	 */
	public GoogleVerifyRecord$Input() {
		super(GoogleVerifyRecord.URL_END, 1, GoogleVerifyRecord.class, "");
	}

}
