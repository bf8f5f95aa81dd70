/*
 * Sends a follow or unfollow of one user as a POST to attention/op. The reply holds only a code,
 * so that code is all a caller gets back.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 关注 / 取消关注用户
 */
public class CareRecord {

    public static final String URL_END = "attention/op";

    @Expose
    @SerializedName("code")
    public int code;

    public static class Input extends BaseInput<CareRecord> {
        @InputKey(name = "userId")
        private String userId;
        // 1 关注, -1 取消关注
        @InputKey(name = "operate")
        private int operate;

        public Input() {
            super(URL_END, 1, CareRecord.class);
        }

        /**
         * operate is not checked: any int goes out as its decimal text.
         */
        public static BaseInput<CareRecord> buildInput(String userId, int operate) {
            Input input = new Input();
            input.userId = userId;
            input.operate = operate;
            return input;
        }
    }
}
