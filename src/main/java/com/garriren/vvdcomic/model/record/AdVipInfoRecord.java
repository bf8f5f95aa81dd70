/*
 * Pairs the advip/exchange request with its reply. Input carries appid and type as request
 * parameters, each marked with InputKey and its parameter name. The outer class holds the reply's
 * code and the new expiry date, each read from the key named in its SerializedName.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 用金币兑换免广告VIP
 */
public class AdVipInfoRecord {
    public static final String URL_END = "advip/exchange";

    public static class Input extends BaseInput<AdVipInfoRecord> {
        public Input() {
            super(URL_END, 1, AdVipInfoRecord.class, 1);
        }

        @InputKey(name = "appid")
        String appid;

        // VIP商品ID
        @InputKey(name = "type")
        int type;

        /**
         * The input comes back typed as BaseInput, so callers get the request object with its
         * parameters already filled.
         */
        public static BaseInput<AdVipInfoRecord> buildInput(String appid, int type) {
            Input input = new Input();
            input.appid = appid;
            input.type = type;
            return input;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;

    // 新的免广告VIP到期时间
    @Expose
    @SerializedName("noAdVipExipreDate")
    public String noAdVipExipreDate;
}
