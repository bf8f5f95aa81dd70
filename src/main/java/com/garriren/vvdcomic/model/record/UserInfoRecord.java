/*
 * Describes the request and reply for the user detail call. Input carries a user id under the key
 * userId and is made through buildInput. The reply is read into code, info and a nested Result,
 * using the JSON keys given by Gson's SerializedName. Result gathers the user's counts and profile
 * fields, plus three lists whose elements reuse the Result types of GuanZhuUsersRecord,
 * FenSiUsersRecord and UserCartoonsRecord.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.io.Serializable;
import java.util.List;

public class UserInfoRecord {
    public static final String URL_END = "userinfo/detail";
    public static class Input extends BaseInput<UserInfoRecord> {
        public Input() {
            // Passes URL_END and this class, so the reply is typed as UserInfoRecord.
            super(URL_END,UserInfoRecord.class);
        }
        @InputKey(name = "userId")
        private String userId;

        /**
         * Returns a new Input on every call, so userId is set only on that object; a null id is
         * stored as it is.
         */
        public static BaseInput<UserInfoRecord> buildInput(String userId) {
            Input input = new Input();
            input.userId = userId;
            return input;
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

    public static class Result implements Serializable {
        @Expose
        @SerializedName("sex")
        public int sex;
        @Expose
        @SerializedName("attentionCounts")
        public int attentionCounts;
        @Expose
        @SerializedName("favoriteCounts")
        public int favoriteCounts;
        @Expose
        @SerializedName("goodCounts")
        public int goodCounts;
        @Expose
        @SerializedName("headimgurl")
        public String headImgurl;
        @Expose
        @SerializedName("nickName")
        public String nickName;

        /**
         * Each count is read from its own key, apart from its list, so nothing here makes a count
         * equal its list's size.
         */
        @Expose
        @SerializedName("toAttentionUserCount")
        public int toAttentionUserCount;
        @Expose
        @SerializedName("toAttentionUsers")
        public List<GuanZhuUsersRecord.Result> toAttentionUsers;

        @Expose
        @SerializedName("fromAttentionUserCount")
        public int fromAttentionUserCount;
        @Expose
        @SerializedName("fromAttentionUsers")
        public List<FenSiUsersRecord.Result> fromAttentionUsers;

        @Expose
        @SerializedName("favorites")
        public List<UserCartoonsRecord.Result> favorites;


    }
}
