/*
 * Saves reading progress: buildInput places one params string into a new Input, sent under the key
 * params, and the reply is read into code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class UpdadteProgressRecord {
    public static final String URL_END = "favorite/updateReadProgress";

    public static class Input extends BaseInput<UpdadteProgressRecord> {
        @InputKey(name = "params")
        private String params;// 参数

        public Input() {
            super(UpdadteProgressRecord.URL_END, 1, UpdadteProgressRecord.class);
        }

        /**
         * The params string is passed on unchanged; its inner format is the caller's
         * responsibility and is not checked here.
         */
        public static BaseInput<UpdadteProgressRecord> buildInput(String params) {
            Input temp = new Input();
            temp.params = params;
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
