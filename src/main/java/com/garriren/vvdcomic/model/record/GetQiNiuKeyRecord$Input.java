/*
 * Request for the upload key endpoint named by GetQiNiuKeyRecord.URL_END. It sends no fields of
 * its own, and its reply is parsed into GetQiNiuKeyRecord.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 获取七牛Key
 */
public class GetQiNiuKeyRecord$Input extends BaseInput<GetQiNiuKeyRecord> {

	public GetQiNiuKeyRecord$Input() {
		super(GetQiNiuKeyRecord.URL_END, 1, GetQiNiuKeyRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GetQiNiuKeyRecord> buildInput() {
		GetQiNiuKeyRecord$Input ret = new GetQiNiuKeyRecord$Input();
		return ret;
	}

}
