/*
 * Fetches the caller's favourites by page and defines Result, the favourite entry. Result has a
 * no-argument constructor for Gson and a six-argument one that fills only the fields a locally
 * built entry needs. UserCartoonsRecord.Result extends this Result, so a field added here also
 * shows up in that list's entries. The reply's list is declared as an ArrayList, while the other
 * records declare a List.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.ArrayList;

/**
 * 收藏列表. Result is also the row of the local favourites table (CollectDao).
 */
public class CollectListRecord {

    public static final String URL_END = "favorite/list";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public ArrayList<Result> result;

    public static class Result {
        @Expose
        @SerializedName("cartoonId")
        public String cartoonId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("cover")
        public String cover;
        @Expose
        @SerializedName("articleName")
        public String articleName;
        // 章节总数
        @Expose
        @SerializedName("totals")
        public int totals;
        // 1: 18+ 漫画
        @Expose
        @SerializedName("position")
        public int position;
        @Expose
        @SerializedName("favoriteId")
        public String favoriteId;
        @Expose
        @SerializedName("imgUrl")
        public String imgUrl;
        @Expose
        @SerializedName("author")
        public String author;
        @Expose
        @SerializedName("longDesc")
        public String longDesc;
        @Expose
        @SerializedName("updateTime")
        public String updateTime;
        @Expose
        @SerializedName("lzStatus")
        public String lzStatus;
        @Expose
        @SerializedName("label")
        public String label;

        /**
         * Gson can use this no-argument constructor and then fills the fields from the reply's
         * names through the SerializedName annotations.
         */
        public Result() {
        }

        /**
         * Sets only the six listed fields. favoriteId, imgUrl, author, longDesc, updateTime,
         * lzStatus and label stay null.
         */
        public Result(String cartoonId, String name, String cover, String articleName, int totals, int position) {
            this.cartoonId = cartoonId;
            this.name = name;
            this.cover = cover;
            this.articleName = articleName;
            this.totals = totals;
            this.position = position;
        }
    }

    public static class Input extends BaseInput<CollectListRecord> {
        /**
         * Both parameters are Strings, and getParams leaves out a null lastId.
         */
        @InputKey(name = "counts")
        private String counts;
        // 分页游标 (favoriteId)
        @InputKey(name = "lastId")
        private String lastId;

        public Input() {
            super(URL_END, 1, CollectListRecord.class);
        }

        /**
         * For example, counts "20" with lastId null sends only counts=20.
         */
        public static BaseInput<CollectListRecord> buildInput(String counts, String lastId) {
            Input input = new Input();
            input.counts = counts;
            input.lastId = lastId;
            return input;
        }
    }
}
