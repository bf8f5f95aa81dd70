package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * Request with no parameter fields, so only the path and response type are sent.
 */
public class  GoodIdsRecord$Input extends BaseInput<GoodIdsRecord> {

	/**
	 * Gives a new instance on each call.
	 */
	public static BaseInput<GoodIdsRecord> buildInput() {
		return new GoodIdsRecord$Input();
	}

	public GoodIdsRecord$Input() {
		super(GoodIdsRecord.URL_END, 1, GoodIdsRecord.class);
	}
}
