package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.model.InputKey;

/**
 * Paged request for the followed-users list.
 */
public class GuanZhuUsersRecord$Input extends BaseInput<GuanZhuUsersRecord> {

	/**
	 * Both values are kept as strings and sent under their InputKey names.
	 */
	public static BaseInput<GuanZhuUsersRecord> buildInput(String counts,
			String lastAttentionId) {
		GuanZhuUsersRecord$Input input = new GuanZhuUsersRecord$Input();
		input.counts = counts;
		input.lastAttentionId = lastAttentionId;
		return input;
	}

	@InputKey(name = "counts")
	private String counts;

	@InputKey(name = "lastAttentionId")
	private String lastAttentionId;

	/**
	 * Uses the two-argument BaseInput constructor, unlike most requests here.
	 */
	public GuanZhuUsersRecord$Input() {
		super(GuanZhuUsersRecord.URL_END, GuanZhuUsersRecord.class);
	}
}
