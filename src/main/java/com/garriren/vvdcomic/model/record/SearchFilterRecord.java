/*
 * Describes a comic search request and its reply. Two nested input classes carry the same five
 * query values plus a cartoonType, and each field is tagged with the key it is sent under. The
 * outer class holds the fields Gson reads back from the response. Callers build a request through
 * a static buildInput factory, which fills a fresh instance and returns it typed as BaseInput. The
 * two variants differ only in how cartoonType gets its value and in the arguments passed to
 * BaseInput.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.List;

public class SearchFilterRecord {
    /**
     * Both input variants share this endpoint suffix, so changing it moves both requests.
     */
    public static final String URL_END = "searchFilter";

    public static class Input extends BaseInput<SearchFilterRecord> {
        @InputKey(name = "cartoonName")
        private String cartoonName;// 漫画名
        @InputKey(name = "label")
        private String label;
        @InputKey(name = "author")
        private String author;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        @InputKey(name = "cartoonType")
        private String cartoonType = LogUtil.getAdultRating();

        public Input() {
            super(SearchFilterRecord.URL_END, 1, SearchFilterRecord.class);
        }

        /**
         * The five values are stored as given, with no checks; size and start are strings, so the
         * caller must format any numbers.
         */
        public static BaseInput<SearchFilterRecord> buildInput(String cartoonName, String label, String author, String size, String start) {
            Input temp = new Input();
            temp.cartoonName = cartoonName;
            temp.label = label;
            temp.author = author;
            temp.size = size;
            temp.start = start;
            return temp;
        }
    }

    public static class InputHW extends BaseInput<SearchFilterRecord> {
        @InputKey(name = "cartoonName")
        private String cartoonName;// 漫画名
        @InputKey(name = "label")
        private String label;
        @InputKey(name = "author")
        private String author;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        @InputKey(name = "cartoonType")
        private String cartoonType = "2";

        public InputHW() {
            // Same endpoint and response class as Input, but it passes a trailing 1 to BaseInput.
            super(SearchFilterRecord.URL_END, 1, SearchFilterRecord.class, 1);
        }

        public static BaseInput<SearchFilterRecord> buildInput(String cartoonName, String label, String author, String size, String start) {
            InputHW temp = new InputHW();
            temp.cartoonName = cartoonName;
            temp.label = label;
            temp.author = author;
            temp.size = size;
            temp.start = start;
            return temp;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("info")
    public String info;
    @Expose
    @SerializedName("result")
    public List<LastUpdateCartoonListRecord.Result> result;
}
