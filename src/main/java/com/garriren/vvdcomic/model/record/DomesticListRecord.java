/*
 * Requests a page of the cartoon list by classification and parses it into code, info and a list
 * that reuses LastUpdateCartoonListRecord.Result as its element type. buildInput sets only the
 * paging pair, so the four filter fields keep the defaults set when each Input is created.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.util.toast.LogUtil;

// 国产
public class DomesticListRecord {

	public static final String URL_END = "getCartoonListByClassifyWithOutOrderIndex";

	@Expose
	@SerializedName("code")
	public int code;
	@Expose
	@SerializedName("result")
	public List<LastUpdateCartoonListRecord.Result> result;
	@Expose
	@SerializedName("info")
	public String info;

	/**
	 * 按分类获取漫画列表
	 */
	public static class Input extends BaseInput<DomesticListRecord> {

		public Input() {
			// Field initializers run after this super call, so the label resource and the LogUtil
			// rating are read again for every Input that is built.
			super(DomesticListRecord.URL_END, 1, DomesticListRecord.class);
		}

		/**
		 * 构建输入数据
		 */
		public static BaseInput<DomesticListRecord> buildInput(String pLastId, String pPageSize) {
			Input ret = new Input();
			// No argument here reaches lzStatus, address, label or cartoonType.
			ret.lastId = pLastId;
			ret.pageSize = pPageSize;
			return ret;
		}

		// 上次加载到数据位置
		@InputKey(name = "lastId")
		private String lastId;
		// 每页加载条数
		@InputKey(name = "pageSize")
		private String pageSize;
		// 是否完结
		@InputKey(name = "lzStatus")
		private String lzStatus = "";
		// 漫画来源地区
		@InputKey(name = "address")
		private String address = "";
		// 分类
		@InputKey(name = "label")
		private String label = BaseApplication.getInstance().getResources().getString(R.string.all);
		// 是否成人漫画
		@InputKey(name = "cartoonType")
		private String cartoonType = LogUtil.getAdultRating();
	}
}
