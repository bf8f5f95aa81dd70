/*
 * Builds the request sent to favorite/op and receives a reply holding code and info.
 * Input.buildInput fills every request field in one call and returns the object typed as its
 * BaseInput base, while Gson maps the reply keys onto the public fields of the outer class.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class CollectRecord {
	public static final String URL_END = "favorite/op";
	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 收藏
	 */
	public static class Input extends BaseInput<CollectRecord> {

		// 操作动作
		@InputKey(name = "operate")
		private String operate;
		// 漫画ID
		@InputKey(name = "cartoonId")
		private String cartoonId;
		// 章节ID
		@InputKey(name = "chapterId")
		private String chapterId;
		// 章节名
		@InputKey(name = "chapterTitle")
		private String chapterTitle;
		// 封面
		@InputKey(name = "cover")
		private String cover;
		// 阅读位置
		@InputKey(name = "position")
		private int position;
		// 动漫名
		@InputKey(name = "name")
		private String name;

		public Input() {
			super(CollectRecord.URL_END, CollectRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<CollectRecord> buildInput(String pCartoonId, String pOperate, String pChapterId, String pChapterTitle, String pCover, int pPosition,
														  String pName) {
			// Nothing else assigns these private fields. The argument order differs from the field
			// order: the cartoon id comes first and the operation second, so callers must pass
			// them that way.
			Input ret = new Input();
			ret.operate = pOperate;
			ret.cartoonId = pCartoonId;
			ret.chapterId = pChapterId;
			ret.chapterTitle = pChapterTitle;
			ret.cover = pCover;
			ret.position = pPosition;
			ret.name = pName;
			return ret;
		}

	}
}
