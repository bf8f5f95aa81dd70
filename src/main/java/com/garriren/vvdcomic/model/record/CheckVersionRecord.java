/*
 * Models a version check reply whose appInfo says where to fetch an update and whether one is
 * needed. The builder does not use an endpoint name: it starts from an empty one and then sets the
 * request's url field directly.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

public class CheckVersionRecord {

    @SerializedName("appInfo")
    @Expose
    public AppInfo appInfo;
    @SerializedName("code")
    @Expose
    public int code;

    public static class AppInfo {

        @SerializedName("appid")
        @Expose
        public String appid;
        @SerializedName("apkUrl")
        @Expose
        public String apkUrl;
        @SerializedName("version")
        @Expose
        public String version;
        @SerializedName("h5Url")
        @Expose
        public String h5Url;
        /**
         * Kept as an int rather than a boolean; nothing in this class interprets its value.
         */
        @SerializedName("needUpdate")
        @Expose
        public int needUpdate;

    }


    public static class Input extends BaseInput<CheckVersionRecord> {

        public Input() {
            super("", 0, CheckVersionRecord.class);
        }

        public static BaseInput<CheckVersionRecord> buildInput(String appid, String version) {
            Input input = new Input();
            // the full request URL replaces the base URL
            input.url = "http://update.version-service.example/appInfo/api/getAppVersion.do?appid=" + appid + "&version=" + version;
            return input;
        }

    }

}
