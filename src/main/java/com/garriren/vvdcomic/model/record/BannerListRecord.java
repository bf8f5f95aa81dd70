/*
 * Describes the banner/list request and its reply. Two inputs build the same positionId, start and
 * size parameters and differ only in the BaseInput constructor they call: Input passes three
 * arguments, and InputHW adds a fourth of 1. The reply's list holds one Result per banner, with
 * its content type, target id, url or package, image and text fields.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 首页广告位 (banner). Unlike the other records, code 0 means success and the entries are in list.
 */
public class BannerListRecord {

    public static final String URL_END = "banner/list";

    @Expose
    @SerializedName("code")
    public int code;
    /**
     * Gson leaves this null when the reply has no list key, so it has to be checked before
     * iterating.
     */
    @Expose
    @SerializedName("list")
    public List<Result> list;

    /**
     * Each field is filled from the key named in its SerializedName; a missing key leaves a text
     * field null and contentType 0.
     */
    public static class Result {
        // 3/4 打开网页, 7 打开漫画, 101 无动作, 102 不显示, 其它 下载应用
        @Expose
        @SerializedName("contentType")
        public int contentType;
        @Expose
        @SerializedName("contentId")
        public String contentId;
        @Expose
        @SerializedName("contentUrl")
        public String contentUrl;
        @Expose
        @SerializedName("contentPackage")
        public String contentPackage;
        @Expose
        @SerializedName("captureImg")
        public String captureImg;
        @Expose
        @SerializedName("bannerTitle")
        public String bannerTitle;
        @Expose
        @SerializedName("bannerDesc")
        public String bannerDesc;
        @Expose
        @SerializedName("author")
        public String author;
        @Expose
        @SerializedName("updateTime")
        public String updateTime;
        @Expose
        @SerializedName("lzStatus")
        public String lzStatus;
        @Expose
        @SerializedName("contentTag")
        public String contentTag;
    }

    public static class Input extends BaseInput<BannerListRecord> {
        // 广告位
        @InputKey(name = "positionId")
        private String positionId;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "size")
        private String size;

        public Input() {
            super(URL_END, 1, BannerListRecord.class);
        }

        /**
         * start and size go out as text, exactly as the caller passes them, with no conversion or
         * check here.
         */
        public static BaseInput<BannerListRecord> buildInput(String positionId, String start, String size) {
            Input input = new Input();
            input.positionId = positionId;
            input.start = start;
            input.size = size;
            return input;
        }
    }

    public static class InputHW extends BaseInput<BannerListRecord> {
        @InputKey(name = "positionId")
        private String positionId;
        @InputKey(name = "start")
        private String start;
        @InputKey(name = "size")
        private String size;

        public InputHW() {
            // The only difference from Input is the trailing 1 given to BaseInput, the same value
            // that AdVipInfoRecord and AppRiaseInfoRecord pass.
            super(URL_END, 1, BannerListRecord.class, 1);
        }

        public static BaseInput<BannerListRecord> buildInput(String positionId, String start, String size) {
            InputHW input = new InputHW();
            input.positionId = positionId;
            input.start = start;
            input.size = size;
            return input;
        }
    }
}
