/*
 * Requests a payment token. The Input carries no fields of its own, and the reply brings back
 * code, a desc message in place of info, and the token.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 *
 * 获取支付令牌
 */
public class GetPayTokenRecord {
	/**
	 * This field is static but not final, so same-package code can change the path that
	 * later-created Input objects receive.
	 */
	static String PAYPAL_TOKEY_URL = "paypal/token";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("desc")
	public String desc;
	@Expose
	@SerializedName("token")
	public String token;

	/**
	 * 获取PayPal令牌
	 *
	 */
	public static class Input extends BaseInput<GetPayTokenRecord> {
		public Input() {
			super(GetPayTokenRecord.PAYPAL_TOKEY_URL, 1, GetPayTokenRecord.class, true);
		}

		/**
		 * 构建输入数据
		 */
		public static Input buildInput() {
			Input ret = new Input();
			return ret;
		}

	}
}
