/*
 * Requests one of the ranked comic lists, chosen by type, with size and start for paging. Entries
 * are of the latest-updates comic type. There is a single Input, on the general route domain.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 最热 / 最新 / 排行漫画列表
 */
public class HotOrNewCartoonListRecord {

    public static final String URL_END = "cartoon/hotOrNew";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<LastUpdateCartoonListRecord.Result> result;

    public static class Input extends BaseInput<HotOrNewCartoonListRecord> {
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;
        // "1" new, "2" hot, "5"/"6" day/week rank, "7" latest
        @InputKey(name = "type")
        private String type;

        public Input() {
            super(URL_END, 1, HotOrNewCartoonListRecord.class);
        }

        /**
         * The argument order is size, start, type, unlike the tag list's size, tag, start, so
         * callers must not swap them.
         */
        public static BaseInput<HotOrNewCartoonListRecord> buildInput(String size, String start, String type) {
            Input input = new Input();
            input.size = size;
            input.start = start;
            input.type = type;
            return input;
        }
    }
}
