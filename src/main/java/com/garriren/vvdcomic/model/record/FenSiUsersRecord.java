/*
 * Asks for the caller's followers, posting a count and a cursor to attention/listToUser. No user
 * id is sent; the only per-user data ApiRequest attaches are the access token and session headers.
 * Result declares nothing of its own, so its fields are exactly those of
 * GuanZhuUsersRecord.Result.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 粉丝列表: the users who follow the caller.
 */
public class FenSiUsersRecord {

    public static final String URL_END = "attention/listToUser";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<Result> result;

    /**
     * A follow entry, the same as in the followed-users list.
     */
    public static class Result extends GuanZhuUsersRecord.Result {
    }

    public static class Input extends BaseInput<FenSiUsersRecord> {
        @InputKey(name = "counts")
        private String counts;
        /**
         * The paging cursor. A null value is left out of the form.
         */
        @InputKey(name = "lastAttentionId")
        private String lastAttentionId;

        public Input() {
            super(URL_END, 1, FenSiUsersRecord.class);
        }

        /**
         * counts and lastAttentionId go out exactly as given.
         */
        public static BaseInput<FenSiUsersRecord> buildInput(String counts, String lastAttentionId) {
            Input input = new Input();
            input.counts = counts;
            input.lastAttentionId = lastAttentionId;
            return input;
        }
    }
}
