/*
 * Asks for the users who favourited one comic, with a size and a lastFavoriteId cursor. Each
 * returned Result carries a favoriteId alongside the user's id, nickname, avatar and sex. The
 * parameters are all Strings, so a null cursor is left out of the form.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 收藏了某部漫画的用户
 */
public class CartoonUsersRecord {

    public static final String URL_END = "favorite/listUsers";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<Result> result;

    public static class Result {
        @Expose
        @SerializedName("userId")
        public String userId;
        @Expose
        @SerializedName("nickName")
        public String nickName;
        @Expose
        @SerializedName("headImg")
        public String headImg;
        @Expose
        @SerializedName("sex")
        public int sex;
        @Expose
        @SerializedName("favoriteId")
        public String favoriteId;
    }

    public static class Input extends BaseInput<CartoonUsersRecord> {
        @InputKey(name = "cartoonId")
        private String cartoonId;
        @InputKey(name = "size")
        private String size;
        // 分页游标
        @InputKey(name = "lastFavoriteId")
        private String lastFavoriteId;

        public Input() {
            // POST under the general route domain.
            super(URL_END, 1, CartoonUsersRecord.class);
        }

        /**
         * Returns the concrete Input rather than BaseInput. A null lastFavoriteId is dropped from
         * the form by getParams.
         */
        public static Input buildInput(String cartoonId, String size, String lastFavoriteId) {
            Input input = new Input();
            input.cartoonId = cartoonId;
            input.size = size;
            input.lastFavoriteId = lastFavoriteId;
            return input;
        }
    }
}
