/*
 * Sends a favourite or unfavourite of a comic to the same path as CollectRecord, without chapter
 * data, and reads back only a code. It uses the two-argument BaseInput constructor, which means
 * POST under the general route domain. position is an int and so is always sent; the String fields
 * are left out when null.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 收藏 / 取消收藏 from the detail page: the favourite request without a chapter.
 */
public class CollectOnlyRecord {

    /**
     * Taken from CollectRecord, so both requests stay on one path.
     */
    public static final String URL_END = CollectRecord.URL_END;

    @Expose
    @SerializedName("code")
    public int code;

    public static class Input extends BaseInput<CollectOnlyRecord> {
        @InputKey(name = "cartoonId")
        private String cartoonId;
        // "1" 收藏 / "2" 取消
        @InputKey(name = "operate")
        private String operate;
        @InputKey(name = "cover")
        private String cover;
        // 1: 18+ 漫画
        @InputKey(name = "position")
        private int position;
        @InputKey(name = "name")
        private String name;

        public Input() {
            // Equivalent to super(URL_END, 1, CollectOnlyRecord.class): the two-argument
            // constructor picks POST and server 0.
            super(URL_END, CollectOnlyRecord.class);
        }

        public static BaseInput<CollectOnlyRecord> buildInput(String cartoonId, String operate, String cover, int position, String name) {
            Input input = new Input();
            input.cartoonId = cartoonId;
            input.operate = operate;
            input.cover = cover;
            input.position = position;
            input.name = name;
            return input;
        }
    }
}
