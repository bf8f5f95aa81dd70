/*
 * Request for sign-in data whose full address is chosen when the request is built, instead of
 * being a path.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.util.toast.LogUtil;

public class GetSignCodeRecord$Input extends BaseInput<GetSignCodeRecord> {

	public GetSignCodeRecord$Input() {
		super("", 1, GetSignCodeRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<GetSignCodeRecord> buildInput() {
		GetSignCodeRecord$Input ret = new GetSignCodeRecord$Input();
		// The constructor leaves the url empty, so only instances from buildInput have a target.
		// When logging is on, the debug host is chosen; otherwise the release host is used.
		ret.url = (LogUtil.logEnabled ? GetSignCodeRecord.HOST_DEBUG_NAME : GetSignCodeRecord.HOST_RELEASE_NAME);
		return ret;
	}

}
