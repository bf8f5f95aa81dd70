/*
 * Request for the token and bucket endpoint. It has no fields and uses the two-argument BaseInput
 * form, which differs from most requests here.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取七牛Token和Bucket
 */
public class GetTokenRecord$Input extends BaseInput<GetTokenRecord> {

	public GetTokenRecord$Input() {
		super(GetTokenRecord.URL_END, GetTokenRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GetTokenRecord> buildInput() {
		GetTokenRecord$Input ret = new GetTokenRecord$Input();
		return ret;
	}

}
