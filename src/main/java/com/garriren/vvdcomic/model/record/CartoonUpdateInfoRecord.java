/*
 * Asks for update information on a set of comics in one request by joining their ids into a single
 * comma-separated parameter. Input and InputHW differ only in the route domain: InputHW passes
 * server 1. The reply holds one Result per comic the server reports, and each Result carries its
 * own cartoonId.
 */
package com.garriren.vvdcomic.model.record;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 书架漫画的更新信息: chapter count and last chapter of each given comic.
 */
public class CartoonUpdateInfoRecord {

    public static final String URL_END = "favorite/updateInfo";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<Result> result;

    public static class Result {
        @Expose
        @SerializedName("cartoonId")
        public String cartoonId;
        @Expose
        @SerializedName("chapterTotalCount")
        public int chapterTotalCount;
        @Expose
        @SerializedName("lastChapterName")
        public String lastChapterName;
    }

    public static class Input extends BaseInput<CartoonUpdateInfoRecord> {
        // 逗号分隔的漫画ID
        @InputKey(name = "cartoonIds")
        private String cartoonIds;

        public Input() {
            super(URL_END, 1, CartoonUpdateInfoRecord.class);
        }

        /**
         * TextUtils.join puts commas only between items, so {"12", "34", "56"} gives "12,34,56".
         * An empty array gives an empty string, which is not null and so is still sent.
         */
        public static BaseInput<CartoonUpdateInfoRecord> buildInput(String[] cartoonIds) {
            Input input = new Input();
            input.cartoonIds = TextUtils.join(",", cartoonIds);
            return input;
        }
    }

    public static class InputHW extends BaseInput<CartoonUpdateInfoRecord> {
        @InputKey(name = "cartoonIds")
        private String cartoonIds;

        public InputHW() {
            super(URL_END, 1, CartoonUpdateInfoRecord.class, 1);
        }

        public static BaseInput<CartoonUpdateInfoRecord> buildInput(String[] cartoonIds) {
            InputHW input = new InputHW();
            // Same joining as Input.buildInput; only the route domain differs.
            input.cartoonIds = TextUtils.join(",", cartoonIds);
            return input;
        }
    }
}
