/*
 * Requests the latest-updated comics and defines Result, the comic entry that the tag, column and
 * hot lists also parse into. Result implements Serializable without declaring a serialVersionUID,
 * so changing its fields changes the computed id, and a Result serialized before the change no
 * longer reads back. Input and InputHW send the same size and start; InputHW goes to the area 1
 * route domain.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.io.Serializable;
import java.util.List;

/**
 * 最近更新的漫画列表. Its Result is the comic entry that the other list records reuse.
 */
public class LastUpdateCartoonListRecord {

    public static final String URL_END = "cartoon/lastUpdate";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<Result> result;

    /**
     * One comic; Serializable, so it travels as the "result" Intent extra.
     */
    public static class Result implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("imgUrl")
        public String imgUrl;
        // 18+ cover
        @Expose
        @SerializedName("imgUrl2")
        public String imgUrl2;
        @Expose
        @SerializedName("author")
        public String author;
        @Expose
        @SerializedName("label")
        public String label;
        @Expose
        @SerializedName("longDesc")
        public String longDesc;
        // "1" 连载 / "2" 完结
        @Expose
        @SerializedName("lzStatus")
        public String lzStatus;
        @Expose
        @SerializedName("updateTime")
        public String updateTime;
        @Expose
        @SerializedName("articleName")
        public String articleName;
        @Expose
        @SerializedName("vip")
        public int vip;
    }

    public static class Input extends BaseInput<LastUpdateCartoonListRecord> {
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        public Input() {
            super(URL_END, 1, LastUpdateCartoonListRecord.class);
        }

        /**
         * Both parameters are Strings, and getParams leaves out a null start.
         */
        public static BaseInput<LastUpdateCartoonListRecord> buildInput(String size, String start) {
            Input input = new Input();
            input.size = size;
            input.start = start;
            return input;
        }
    }

    public static class InputHW extends BaseInput<LastUpdateCartoonListRecord> {
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        public InputHW() {
            // server 1 makes getRequestUrl read the xianlu_domain_18 preference instead of
            // xianlu_domain.
            super(URL_END, 1, LastUpdateCartoonListRecord.class, 1);
        }

        /**
         * Same as Input.buildInput apart from the route domain.
         */
        public static BaseInput<LastUpdateCartoonListRecord> buildInput(String size, String start) {
            InputHW input = new InputHW();
            input.size = size;
            input.start = start;
            return input;
        }
    }
}
