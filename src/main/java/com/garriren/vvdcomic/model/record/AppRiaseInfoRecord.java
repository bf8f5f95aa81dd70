/*
 * Request and reply for task/appraise. Input sends appid as its only parameter and calls the same
 * four-argument BaseInput constructor as AdVipInfoRecord; the reply holds just the code.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 好评任务
 */
public class AppRiaseInfoRecord {
    public static final String URL_END = "task/appraise";

    public static class Input extends BaseInput<AppRiaseInfoRecord> {
        public Input() {
            super(URL_END, 1, AppRiaseInfoRecord.class, 1);
        }

        @InputKey(name = "appid")
        String appid;

        public static BaseInput<AppRiaseInfoRecord> buildInput(String appid) {
            Input input = new Input();
            input.appid = appid;
            return input;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;
}
