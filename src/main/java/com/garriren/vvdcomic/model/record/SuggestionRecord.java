/*
 * Sends user feedback. buildInput copies the content text, app id, app version and IP into a new
 * Input, and each field is sent under its InputKey name. The reply gives only code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class SuggestionRecord {
    public static final String URL_END = "userAdvice/add";

    public static class Input extends BaseInput<SuggestionRecord> {
        @InputKey(name = "content")
        private String content;// 内容

        @InputKey(name = "appid")
        private String appid;// 应用ID

        @InputKey(name = "appver")
        private String appver;// 版本号

        @InputKey(name = "ip")
        private String ip;// IP

        public Input() {
            // Uses the three-argument BaseInput constructor with no trailing value, like
            // SearchFilterRecord.Input.
            super(SuggestionRecord.URL_END, 1, SuggestionRecord.class);
        }

        /**
         * The ip value is supplied by the caller; nothing here looks it up or checks its form.
         */
        public static BaseInput<SuggestionRecord> buildInput(String content, String appid, String appver, String ip) {
            Input temp = new Input();
            temp.content = content;
            temp.appid = appid;
            temp.appver = appver;
            temp.ip = ip;
            return temp;
        }
    }

    //建议提交返回结果
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("info")
    public String info;
}
