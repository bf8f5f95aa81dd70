package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * 获取支付令牌
 */
public class GetPayTokenRecord {
	/**
	 * Not final, so code in this package could reassign it, and every later request would use the
	 * new value.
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
}
