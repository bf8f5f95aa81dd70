/*
 * Gives a second model for the chapter catalog, read from the chapter/catalog endpoint, whose
 * reply nests the cartoon id, chapter count and chapter list inside one result object instead of a
 * top-level list. Each chapter also carries a purchase flag. Its four request builders mirror
 * those in CatalogListRecord: two paged forms taking cartoon id, start, size and sort, and two
 * taking only the cartoon id. Each HW form adds a trailing 1 to the BaseInput constructor call.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

public class CatalogListRecord1 {

    public static final String URL_END = "chapter/catalog";

    /**
     * A single object here, not a list; its chapters list is null if the reply omits that key.
     */
    @SerializedName("result")
    @Expose
    public Result result;
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("info")
    @Expose
    public String info;

    public static class Result {

        @SerializedName("cartoonId")
        @Expose
        public String cartoonId;
        @SerializedName("chapterCounts")
        @Expose
        public int chapterCounts;
        @SerializedName("chapters")
        @Expose
        public List<Chapters> chapters;



    }

    /**
     * Declared at the top level of the record rather than inside Result, and referenced from
     * Result.chapters.
     */
    public static class Chapters {
        @SerializedName("articleId")
        @Expose
        public String articleId;
        @SerializedName("articleName")
        @Expose
        public String articleName;
        @SerializedName("imgIndex")
        @Expose
        public String imgIndex;
        /**
         * The JSON key coverImgUrl lands in a field named imgUrl, so code reading chapter.imgUrl
         * gets the cover image address.
         */
        @SerializedName("coverImgUrl")
        @Expose
        public String imgUrl;
        /**
         * Defaults to false when the key is missing, which reads the same as an explicit false.
         */
        @SerializedName("hasPurchase")
        @Expose
        public boolean hasPurchase;
        @SerializedName("price")
        @Expose
        public int price;

    }




    public static class Input extends BaseInput<CatalogListRecord1> {

        @InputKey(name = "cartoonId")
        private String cartoonId;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "sort")
        private String sort;

        public Input() {
            super(URL_END, 1, CatalogListRecord1.class);
        }

        /**
         * Unlike the other builders this returns the concrete Input type; start again precedes
         * size, so buildInput(id, "0", "20", sort) asks for a start of "0" and a size of "20".
         */
        public static Input buildInput(String cartoonId, String start, String size, String sort) {
            Input input = new Input();
            input.cartoonId = cartoonId;
            input.size = size;
            input.start = start;
            input.sort = sort;
            return input;
        }

    }


    public static class InputHW extends BaseInput<CatalogListRecord1> {

        @InputKey(name = "cartoonId")
        private String cartoonId;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "sort")
        private String sort;

        public InputHW() {
            // Same endpoint and response class as Input; only the trailing 1 differs.
            super(URL_END, 1, CatalogListRecord1.class,1);
        }

        public static BaseInput<CatalogListRecord1> buildInput(String cartoonId, String start, String size, String sort) {
            InputHW input = new InputHW();
            input.cartoonId = cartoonId;
            input.size = size;
            input.start = start;
            input.sort = sort;
            return input;
        }


    }



    public static class InputAll extends BaseInput<CatalogListRecord1> {

        @InputKey(name = "cartoonId")
        private String cartoonId;

        public InputAll() {
            super(URL_END, 1, CatalogListRecord1.class);
        }

        public static BaseInput<CatalogListRecord1> buildInput(String cartoonId) {
            InputAll input = new InputAll();
            input.cartoonId = cartoonId;
            return input;
        }

    }


    public static class InputAllHW extends BaseInput<CatalogListRecord1> {

        @InputKey(name = "cartoonId")
        private String cartoonId;

        public InputAllHW() {
            super(URL_END, 1, CatalogListRecord1.class,1);
        }

        public static BaseInput<CatalogListRecord1> buildInput(String cartoonId) {
            InputAllHW input = new InputAllHW();
            input.cartoonId = cartoonId;
            return input;
        }

    }


}
