/*
 * Describes the listgoods request and its reply. Input sends an appid and is made through
 * buildInput. The reply gives a code and the list under adVipTariff, each entry a VipGoods with
 * title, price, vipDuration and id.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

public class VipGooldsInfoRecord {
    public static final String URL_END = "advip/listgoods";

    public static class Input extends BaseInput<VipGooldsInfoRecord> {
        public Input() {
            // Uses the same constructor arguments as the watchAd and watchVideo inputs; BaseInput
            // defines what the two 1 values mean.
            super(URL_END,1, VipGooldsInfoRecord.class,1);
        }

        @InputKey(name = "appid")
        String appid;

        public static BaseInput<VipGooldsInfoRecord> buildInput(String appid) {
            Input input = new Input();
            input.appid = appid;
            return input;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;

    /**
     * The JSON key adVipTariff fills the field vipGoods: renaming the field keeps the mapping,
     * while changing the annotation's name breaks it.
     */
    @Expose
    @SerializedName("adVipTariff")
    public List<VipGoods> vipGoods;

    public class VipGoods{

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("price")
        public int price;

        @Expose
        @SerializedName("vipDuration")
        public int vipDuration;

        @Expose
        @SerializedName("id")
        public int id;

    }

}
