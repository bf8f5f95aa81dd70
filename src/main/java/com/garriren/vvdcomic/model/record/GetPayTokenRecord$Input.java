package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取PayPal令牌
 *
 */
public class GetPayTokenRecord$Input extends BaseInput<GetPayTokenRecord> {
	public GetPayTokenRecord$Input() {
		// The only input here with a boolean fourth argument.
		super(GetPayTokenRecord.PAYPAL_TOKEY_URL, 1, GetPayTokenRecord.class, true);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GetPayTokenRecord> buildInput() {
		GetPayTokenRecord$Input ret = new GetPayTokenRecord$Input();
		return ret;
	}

}
