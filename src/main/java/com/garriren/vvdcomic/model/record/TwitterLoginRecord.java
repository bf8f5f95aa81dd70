/*
 * Logs in with Twitter credentials. buildInput takes the app id, the Twitter account id and the
 * token pair, sets from to "app", and returns the Input. The reply carries the access and refresh
 * tokens, the user id, and code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class TwitterLoginRecord {
    public static final String URL_END = "user/loginByTwitter";

    public static class Input extends BaseInput<TwitterLoginRecord> {
        @InputKey(name = "appid")
        String appid;
        @InputKey(name = "from")
        private String from;
        @InputKey(name = "account")
        private String userId;
        @InputKey(name = "thirdToken")
        private String thirdToken;
        @InputKey(name = "tokenSecret")
        private String tokenSecret;

        public Input() {
            super(TwitterLoginRecord.URL_END, 1, TwitterLoginRecord.class, 1);
        }

        public static BaseInput<TwitterLoginRecord> buildInput(String appid, String userId, String thirdToken, String tokenSecret) {
            Input temp = new Input();
            temp.appid = appid;
            temp.userId = userId;
            temp.thirdToken = thirdToken;
            temp.tokenSecret = tokenSecret;
            // from is not a buildInput parameter, so every request built here sends "app"; a plain
            // new Input() leaves it null.
            temp.from = "app";
            return temp;
        }
    }

    @Expose
    @SerializedName("accessToken")
    public String accessToken;
    @Expose
    @SerializedName("refreshToken")
    public String refreshToken;
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("info")
    public String info;
    @Expose
    @SerializedName("userId")
    public String userId;
}
