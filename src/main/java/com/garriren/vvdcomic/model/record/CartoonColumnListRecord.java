/*
 * Builds the filtered comic column request. Both variants post to cartoon/column and read entries
 * of the latest-updates comic type. Input filters by serial status, area and label under the
 * general route domain. InputHW replaces area and label with ordering and category and goes to the
 * area 1 route domain. Every parameter is a String, so any passed as null is left out of the form
 * by getParams.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 按连载状态、地区、标签筛选的漫画列表
 */
public class CartoonColumnListRecord {

    /**
     * Shared by both inputs; only the route domain picked from server differs.
     */
    public static final String URL_END = "cartoon/column";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<LastUpdateCartoonListRecord.Result> result;

    public static class Input extends BaseInput<CartoonColumnListRecord> {
        @InputKey(name = "lzStatus")
        private String lzStatus;
        // 地区
        @InputKey(name = "address")
        private String address;
        @InputKey(name = "label")
        private String label;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        public Input() {
            super(URL_END, 1, CartoonColumnListRecord.class);
        }

        /**
         * Arguments are stored as given. For example, lzStatus "1", address null, label null, size
         * "20" and start "0" sends only lzStatus, size and start.
         */
        public static BaseInput<CartoonColumnListRecord> buildInput(String lzStatus, String address, String label, String size, String start) {
            Input input = new Input();
            input.lzStatus = lzStatus;
            input.address = address;
            input.label = label;
            input.size = size;
            input.start = start;
            return input;
        }
    }

    public static class InputHW extends BaseInput<CartoonColumnListRecord> {
        @InputKey(name = "lzStatus")
        private String lzStatus;
        @InputKey(name = "ordering")
        private String ordering;
        @InputKey(name = "category")
        private String category;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "start")
        private String start;

        public InputHW() {
            // The fourth argument, server 1, makes getRequestUrl read the saved area 1 route
            // domain.
            super(URL_END, 1, CartoonColumnListRecord.class, 1);
        }

        /**
         * Same argument order as Input.buildInput, with ordering and category in the places of
         * address and label.
         */
        public static BaseInput<CartoonColumnListRecord> buildInput(String lzStatus, String ordering, String category, String size, String start) {
            InputHW input = new InputHW();
            input.lzStatus = lzStatus;
            input.ordering = ordering;
            input.category = category;
            input.size = size;
            input.start = start;
            return input;
        }
    }
}
