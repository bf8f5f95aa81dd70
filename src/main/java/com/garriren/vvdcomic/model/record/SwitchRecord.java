/*
 * Fetches the feature switches for this app and channel. Its reply is read from "s" and "list"
 * instead of the "code" and "result" the other records use, so it has no code field. The input
 * takes both of its parameters from AppInfo for the given context.
 */
package com.garriren.vvdcomic.model.record;

import android.content.Context;

import com.b.b.AppInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 功能开关
 */
public class SwitchRecord {
    public static final String URL_END = "switch/list";

    // 1: 显示成人内容
    @Expose
    @SerializedName("s")
    public int s;

    @Expose
    @SerializedName("list")
    public List<Result> list;

    /**
     * One switch entry. status is an int, so an entry without it reads as 0.
     */
    public static class Result {
        // "18", "66", "88"
        @Expose
        @SerializedName("code")
        public String code;
        // 1: 打开
        @Expose
        @SerializedName("status")
        public int status;
    }

    public static class Input extends BaseInput<SwitchRecord> {

        @InputKey(name = "appid")
        private String appid;

        @InputKey(name = "channel")
        private String channel;

        public Input() {
            super(URL_END, 1, SwitchRecord.class);
        }

        /**
         * Needs a Context. appid and channel are read from AppInfo when the input is built, not
         * when the request is sent.
         */
        public static BaseInput<SwitchRecord> buildInput(Context context) {
            Input input = new Input();
            input.appid = AppInfo.getAppId(context);
            input.channel = AppInfo.getChannel(context);
            return input;
        }
    }
}
