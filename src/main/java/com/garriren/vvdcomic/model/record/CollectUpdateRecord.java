/*
 * Builds the favorite/read request from a single favorite id and receives a reply that holds only
 * code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class CollectUpdateRecord {
	public static final String URL_END = "favorite/read";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 刷新收藏
	 */
	public static class Input extends BaseInput<CollectUpdateRecord> {

		// 收藏Id
		@InputKey(name = "favoriteId")
		private String favoriteId;

		public Input() {
			super(CollectUpdateRecord.URL_END, CollectUpdateRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<CollectUpdateRecord> buildInput(String pFavoriteId) {
			Input ret = new Input();
			// A null id is stored as null; nothing here checks or trims it before the request is
			// built.
			ret.favoriteId = pFavoriteId;
			return ret;
		}

	}
}
