/*
 * Request and reply for the sign-in task: buildInput stores one appid in a new Input for the sign
 * endpoint, and the reply is read into code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class SignInfoRecord {
    public static final String URL_END = "task/sign";

    public static class Input extends BaseInput<SignInfoRecord> {
        @InputKey(name = "appid")
        String appid;

        public Input() {
            // Follows the same constructor pattern as ShareInfoRecord.Input and differs only in
            // endpoint and response class.
            super(SignInfoRecord.URL_END, 1, SignInfoRecord.class, 1);
        }

        public static BaseInput<SignInfoRecord> buildInput(String appid) {
            Input temp = new Input();
            temp.appid = appid;
            return temp;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("info")
    public String info;
}
