/*
 * Requests the ids of the users the caller follows. The input has no InputKey fields, so getParams
 * yields an empty form, and the only per-user data sent are the token and session headers that
 * ApiRequest adds.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 已关注用户的ID
 */
public class CareIdsRecord {

    public static final String URL_END = "attention/listUserIds";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<String> result;

    public static class Input extends BaseInput<CareIdsRecord> {

        public Input() {
            super(URL_END, 1, CareIdsRecord.class);
        }

        public static BaseInput<CareIdsRecord> buildInput() {
            return new Input();
        }
    }
}
