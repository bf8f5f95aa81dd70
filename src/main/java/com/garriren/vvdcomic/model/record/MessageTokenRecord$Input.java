/*
 * Builds a request with no parameters to a fixed, full push address. The reply is parsed into
 * MessageTokenRecord.
 */
package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.net.request.BaseInput;

public class MessageTokenRecord$Input extends BaseInput<MessageTokenRecord> {

	public static BaseInput<MessageTokenRecord> buildInput() {
		return new MessageTokenRecord$Input();
	}

	public MessageTokenRecord$Input() {
		super("http://push.example/fcm/operateTopic", 1, MessageTokenRecord.class, "");
	}
}
