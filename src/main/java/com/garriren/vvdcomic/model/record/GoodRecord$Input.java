package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * Request built from a target user id and an operate value.
 */
public class GoodRecord$Input extends BaseInput<GoodRecord> {

	/**
	 * Both values go out under the names given by their InputKey annotations.
	 */
	public static BaseInput<GoodRecord> buildInput(String likeUserId,
			int operate) {
		GoodRecord$Input input = new GoodRecord$Input();
		input.likeUserId = likeUserId;
		input.operate = operate;
		return input;
	}

	@InputKey(name = "likeUserId")
	private String likeUserId;

	@InputKey(name = "operate")
	private int operate;

	public GoodRecord$Input() {
		super(GoodRecord.URL_END, 1, GoodRecord.class);
	}
}
