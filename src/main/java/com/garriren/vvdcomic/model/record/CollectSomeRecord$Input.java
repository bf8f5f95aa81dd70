package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 取消多个收藏
 */
public class CollectSomeRecord$Input extends BaseInput<CollectSomeRecord> {

	// 收藏Id
	@InputKey(name = "params")
	private String params;


	/**
	 * Sends only the params key and relies on the base class defaults.
	 */
	public CollectSomeRecord$Input() {
		super(CollectSomeRecord.URL_END, CollectSomeRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<CollectSomeRecord> buildInput(String pParams) {
		CollectSomeRecord$Input ret = new CollectSomeRecord$Input();
		// Holds every favourite id to remove in one string. The caller builds its format.
		ret.params = pParams;
		return ret;
	}

}
