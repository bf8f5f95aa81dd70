/*
 * Builds the sign request. At build time it picks a host by LogUtil.logEnabled and appends the
 * sign value as a query parameter.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.util.toast.LogUtil;

public class HastSignedRecord$Input extends BaseInput<HastSignedRecord> {

	public static BaseInput<HastSignedRecord> buildInput(String sign) {
		HastSignedRecord$Input input = new HastSignedRecord$Input();
		input.url = (LogUtil.logEnabled ? HastSignedRecord.HOST_DEBUG_NAME
				: HastSignedRecord.HOST_RELEASE_NAME) + "?sign=" + sign;

		return input;
	}

	public HastSignedRecord$Input() {
		// Passes an empty path because buildInput later writes the full address into the inherited
		// url field.
		super("", 1, HastSignedRecord.class);
	}
}
