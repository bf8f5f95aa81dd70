/*
 * Maps the JSON reply of the getCartoonCapterList endpoint onto public Gson fields and supplies
 * four request builders that all target that endpoint with the same response class. Input and
 * InputHW take cartoon id, start, size and sort, while InputAll and InputAllHW take only the
 * cartoon id. Each HW builder differs from its plain twin only by the extra trailing argument 1
 * passed to the BaseInput constructor. Callers go through a static buildInput rather than the
 * constructor, because the constructors leave every key field null.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

public class CatalogListRecord {

    /**
     * Relative endpoint name passed unchanged to all four super calls below.
     */
    public static final String URL_END = "getCartoonCapterList";

    /**
     * Gson fills these fields by key name; a key missing from the reply leaves the field null, or
     * zero for the ints.
     */
    @SerializedName("result")
    @Expose
    public List<Result> result;
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("info")
    @Expose
    public String info;
    @SerializedName("chapterCounts")
    @Expose
    public int chapterCounts;

    /**
     * One entry of the result list; price is read as an int, while ids and the image index stay
     * strings as sent.
     */
    public static class Result {

        @SerializedName("articleId")
        @Expose
        public String articleId;
        @SerializedName("articleName")
        @Expose
        public String articleName;
        @SerializedName("imgIndex")
        @Expose
        public String imgIndex;
        @SerializedName("imgUrl")
        @Expose
        public String imgUrl;
        @SerializedName("price")
        @Expose
        public int price;
    }

    public static class Input extends BaseInput<CatalogListRecord> {

        @InputKey(name = "cartoonId")
        private String cartoonId;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "sort")
        private String sort;

        public Input() {
            super(URL_END, 1, CatalogListRecord.class);
        }

        /**
         * Arguments come in the order start then size, so buildInput(id, "0", "20", "1") sets
         * start to "0" and size to "20"; the assignments below run in a different order, which
         * changes nothing.
         */
        public static BaseInput<CatalogListRecord> buildInput(String cartoonId, String start, String size, String sort) {
            Input input = new Input();
            input.cartoonId = cartoonId;
            input.size = size;
            input.start = start;
            input.sort = sort;
            return input;
        }

    }


    public static class InputHW extends BaseInput<CatalogListRecord> {

        @InputKey(name = "cartoonId")
        private String cartoonId;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "sort")
        private String sort;

        public InputHW() {
            // The trailing 1 is the only difference from the constructor call in Input.
            super(URL_END, 1, CatalogListRecord.class,1);
        }

        public static BaseInput<CatalogListRecord> buildInput(String cartoonId, String start, String size, String sort) {
            InputHW input = new InputHW();
            input.cartoonId = cartoonId;
            input.size = size;
            input.start = start;
            input.sort = sort;
            return input;
        }


    }



    public static class InputAll extends BaseInput<CatalogListRecord> {

        @InputKey(name = "cartoonId")
        private String cartoonId;

        public InputAll() {
            super(URL_END, 1, CatalogListRecord.class);
        }

        /**
         * Only the cartoon id is set, so this request carries no paging or sort values.
         */
        public static BaseInput<CatalogListRecord> buildInput(String cartoonId) {
            InputAll input = new InputAll();
            input.cartoonId = cartoonId;
            return input;
        }

    }


    public static class InputAllHW extends BaseInput<CatalogListRecord> {

        @InputKey(name = "cartoonId")
        private String cartoonId;

        public InputAllHW() {
            super(URL_END, 1, CatalogListRecord.class,1);
        }

        public static BaseInput<CatalogListRecord> buildInput(String cartoonId) {
            InputAllHW input = new InputAllHW();
            input.cartoonId = cartoonId;
            return input;
        }

    }


}
