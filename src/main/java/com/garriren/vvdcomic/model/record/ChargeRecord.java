/*
 * Models a goods list reply with a code, a description and a list of purchasable goods, and builds
 * the request for it from an app id alone. Unlike the endpoint names in the other records, URL_END
 * here is an absolute address.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.io.Serializable;
import java.util.List;

public class ChargeRecord {

    public static final String URL_END = "https://pay.shop-service.example/goods/list";

    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("desc")
    @Expose
    public String desc;
    @SerializedName("goods")
    @Expose
    public List<Good> goods;

    /**
     * Serializable, so a Good can go through Java object serialization; every field is a primitive
     * or a String, which serialize as well.
     */
    public static class Good implements Serializable{

        @SerializedName("goodsId")
        @Expose
        public int goodsId;
        @SerializedName("goodsName")
        @Expose
        public String goodsName;
        @SerializedName("goodsDesc")
        @Expose
        public String goodsDesc;
        /**
         * Price arrives as a string, not a number, so any arithmetic on it needs a parse first.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("goodsType")
        @Expose
        public int goodsType;
        @SerializedName("googleGoodsId")
        @Expose
        public String googleGoodsId;
    }

    public static class Input extends BaseInput<ChargeRecord> {

        @InputKey(name = "appid")
        private String appid;

        public Input() {
            // This call uses the constructor form whose fourth argument is a String.
            super(URL_END, 1, ChargeRecord.class,"");
        }

        public static BaseInput<ChargeRecord> buildInput(String appid) {
            Input input = new Input();
            input.appid = appid;
            return input;
        }

    }

}
