/*
 * Builds the tag-filtered comic list request and holds its parsed reply. Input and InputHW send
 * the same three parameters to the same path, both as POST. InputHW passes server 1, so BaseInput
 * resolves its address under the area 1 route domain instead of the general one.
 * BaseInput.getParams collects the InputKey fields by reflection. The reply's entries use the
 * comic entry type of the latest-updates list.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 按标签获取漫画列表
 */
public class BiaoQianCartoonListRecord {

    /**
     * A relative path, so BaseInput.getRequestUrl puts it under the saved route domain, or under
     * the bootstrap host when no domain is saved.
     */
    public static final String URL_END = "cartoon/listByTag";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<LastUpdateCartoonListRecord.Result> result;

    public static class Input extends BaseInput<BiaoQianCartoonListRecord> {
        @InputKey(name = "size")
        private String size;
        // 标签
        @InputKey(name = "tag")
        private String tag;
        @InputKey(name = "start")
        private String start;

        public Input() {
            // 1 is Volley's Request.Method.POST. With no server argument the general route domain
            // (0) is used.
            super(URL_END, 1, BiaoQianCartoonListRecord.class);
        }

        /**
         * Leaves start null, and getParams drops null fields, so this request carries no start
         * parameter at all.
         */
        public static Input buildInput(String size, String tag) {
            Input input = new Input();
            input.size = size;
            input.tag = tag;
            return input;
        }

        /**
         * Reuses the two-argument builder and only adds the start offset.
         */
        public static Input buildInput(String size, String tag, String start) {
            Input input = buildInput(size, tag);
            input.start = start;
            return input;
        }
    }

    public static class InputHW extends BaseInput<BiaoQianCartoonListRecord> {
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "tag")
        private String tag;
        @InputKey(name = "start")
        private String start;

        public InputHW() {
            super(URL_END, 1, BiaoQianCartoonListRecord.class, 1);
        }

        public static BaseInput<BiaoQianCartoonListRecord> buildInput(String size, String tag) {
            InputHW input = new InputHW();
            input.size = size;
            input.tag = tag;
            return input;
        }

        public static BaseInput<BiaoQianCartoonListRecord> buildInput(String size, String tag, String start) {
            // The cast holds because the two-argument builder always creates an InputHW.
            InputHW input = (InputHW) buildInput(size, tag);
            input.start = start;
            return input;
        }
    }
}
