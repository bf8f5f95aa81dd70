/*
 * Fetches the user's coin balance and VIP expiry: buildInput wraps the appid in a new Input, and
 * Gson fills code, info and the nested Result from the reply.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class UserCoinInfoRecord {
    public static final String URL_END = "chapter/userCoin";

    public static class Input extends BaseInput<UserCoinInfoRecord> {
        @InputKey(name = "appid")
        String appid;

        public Input() {
            super(UserCoinInfoRecord.URL_END, 1, UserCoinInfoRecord.class, 1);
        }

        public static BaseInput<UserCoinInfoRecord> buildInput(String appid) {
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
    @Expose
    @SerializedName("result")
    public Result result;

    public static class Result {
        @Expose
        @SerializedName("coin")
        public int coin;// 金币数
        @Expose
        @SerializedName("vipExpireTime")
        public long vipExpireTime;// vip到期时间
    }
}
