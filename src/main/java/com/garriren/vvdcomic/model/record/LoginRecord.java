/*
 * Sends a third-party account login as a POST to user/thirdLogin and parses the reply's result
 * into LoginNewRecord$Result. All five parameters are Strings and go out as given; any null one is
 * left out of the form. ApiRequest also attaches any saved access token and session id, so a login
 * made while those are saved carries them too.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 微信 / QQ 账号登录
 */
public class LoginRecord {
    public static final String URL_END = "user/thirdLogin";

    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("result")
    public LoginNewRecord$Result result;

    public static class Input extends BaseInput<LoginRecord> {

        @InputKey(name = "account")
        private String account;

        @InputKey(name = "accessToken")
        private String accessToken;

        @InputKey(name = "unionId")
        private String unionId;

        // "1" 微信, "0" QQ
        @InputKey(name = "flag")
        private String flag;

        @InputKey(name = "pf")
        private String pf;

        public Input() {
            super(URL_END, 1, LoginRecord.class);
        }

        /**
         * The arguments follow the order of the fields: account, accessToken, unionId, flag, pf.
         */
        public static BaseInput<LoginRecord> buildInput(String account, String accessToken, String unionId, String flag, String pf) {
            Input input = new Input();
            input.account = account;
            input.accessToken = accessToken;
            input.unionId = unionId;
            input.flag = flag;
            input.pf = pf;
            return input;
        }
    }
}
