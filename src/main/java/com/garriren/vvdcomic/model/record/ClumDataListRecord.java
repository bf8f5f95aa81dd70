/*
 * Models the getLabelList reply, whose result is a plain list of strings, and builds a request
 * that carries no key fields.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

public class ClumDataListRecord {

    public static final String URL_END = "getLabelList";

    @SerializedName("result")
    @Expose
    public List<String> result;
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("info")
    @Expose
    public String info;

    public static class Input extends BaseInput<ClumDataListRecord> {

        public Input() {
            super(URL_END, 1, ClumDataListRecord.class);
        }

        /**
         * Takes no arguments; each call returns a fresh Input with nothing further to set.
         */
        public static BaseInput<ClumDataListRecord> buildInput() {
            Input input = new Input();
            return input;
        }

    }


}
