/*
 * Describes the watchAd task call. Input sends an appid under the key appid and is made through
 * buildInput. The reply fills code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class WatchAdInfoRecord {
    public static final String URL_END = "task/watchAd";

    public static class Input extends BaseInput<WatchAdInfoRecord> {
        public Input() {
            // Uses the same constructor arguments as WatchVideoInfoRecord.Input, so the two calls
            // differ only in URL_END and reply class.
            super(URL_END,1, WatchAdInfoRecord.class,1);
        }

        @InputKey(name = "appid")
        String appid;

        /**
         * appid is package-private, so code outside this package can set it only through
         * buildInput; each call returns a new Input.
         */
        public static BaseInput<WatchAdInfoRecord> buildInput(String appid) {
            Input input = new Input();
            input.appid = appid;
            return input;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("info")
    public String info;

    
}
