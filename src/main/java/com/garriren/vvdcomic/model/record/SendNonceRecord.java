/*
 * Request and reply for sending a payment nonce. Input carries the goods, user, app, channel and
 * version values along with the client nonce, and buildInput fills a new Input and returns it as
 * BaseInput. The reply holds only a code and a desc text.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class SendNonceRecord {
    /**
     * This is package-private and not final, unlike the URL_END constants in the other records, so
     * any class in this package could reassign it before an Input is constructed.
     */
    static String PAYPAL_TOKEY_URL = "paypal/dmPay";//发送支付的nonce

    public static class Input extends BaseInput<SendNonceRecord> {
        @InputKey(name = "goodsId")
        String goodsId;//商品ID

        @InputKey(name = "clientNonce")
        String clientNonce;

        @InputKey(name = "userId")
        String userId;//用户ID

        @InputKey(name = "appid")
        String appid;//应用ID

        @InputKey(name = "channelCode")
        String channelCode;//渠道代号

        @InputKey(name = "version")
        String version;//版本号

        public Input() {
            // Passes true as the last argument, where the other records here pass 1 or nothing.
            super(SendNonceRecord.PAYPAL_TOKEY_URL, 1, SendNonceRecord.class, true);
        }

        /**
         * All six parameters are Strings, so two swapped arguments still compile and send the
         * wrong values.
         */
        public static BaseInput<SendNonceRecord> buildInput(String goodsId, String clientNonce, String userId, String appid, String channelCode, String version) {
            Input temp = new Input();
            temp.goodsId = goodsId;
            temp.clientNonce = clientNonce;
            temp.userId = userId;
            temp.appid = appid;
            temp.channelCode = channelCode;
            temp.version = version;
            return temp;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("desc")
    public String desc;
}
