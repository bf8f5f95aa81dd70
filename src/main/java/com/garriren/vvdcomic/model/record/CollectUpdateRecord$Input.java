package com.garriren.vvdcomic.model.record;

import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 刷新收藏
 */
public class CollectUpdateRecord$Input extends BaseInput<CollectUpdateRecord> {

	// 收藏Id
	@InputKey(name = "favoriteId")
	private String favoriteId;

	/**
	 * Two-argument BaseInput form, the same as the other favourite requests.
	 */
	public CollectUpdateRecord$Input() {
		super(CollectUpdateRecord.URL_END, CollectUpdateRecord.class);
	}

	/**
	 * 构建输入数据
	 */
	public static BaseInput<CollectUpdateRecord> buildInput(String pFavoriteId) {
		CollectUpdateRecord$Input ret = new CollectUpdateRecord$Input();
		// Identifies the favourite by its own id, not by the comic id.
		ret.favoriteId = pFavoriteId;
		return ret;
	}

}
