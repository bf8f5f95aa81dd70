/*
 * Builds a call to the user info endpoint at URL_HEAD, with an access token and an openid as query
 * parameters. The reply's jsonHeader key is read into jsonHeader.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

public class WxUserInfoRecord {
    public static String URL_HEAD = "https://api.weixin.qq.com/sns/userinfo";
    public static class Input extends BaseInput<WxUserInfoRecord> {
        public Input() {
            super("",0,WxUserInfoRecord.class);
        }

        public static BaseInput<WxUserInfoRecord> buildInput(String mAccess_token, String mOpenid) {
            Input input = new Input();
            // The query is appended as given: token "abc" and openid "o1" give URL_HEAD +
            // "?access_token=abc&openid=o1".
            input.url = URL_HEAD+"?access_token="+mAccess_token+"&openid="+mOpenid;
            return input;
        }
    }
    @Expose
    @SerializedName("jsonHeader")
    public String jsonHeader;

}
