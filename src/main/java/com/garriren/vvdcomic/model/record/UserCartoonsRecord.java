/*
 * Asks for another user's favourites, given by userId, with counts and a lastFavoriteId cursor.
 * Result declares nothing of its own, so its entries have the fields of CollectListRecord.Result.
 * Constructors are not inherited, though, so Result has only the implicit no-argument constructor,
 * not the six-argument one.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

/**
 * 某个用户的收藏列表
 */
public class UserCartoonsRecord {

    public static final String URL_END = "favorite/listByUser";

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("result")
    public List<Result> result;

    /**
     * A favourite entry, the same as in the caller's own favourites list.
     */
    public static class Result extends CollectListRecord.Result {
    }

    public static class Input extends BaseInput<UserCartoonsRecord> {
        @InputKey(name = "userId")
        private String userId;
        @InputKey(name = "counts")
        private String counts;
        // 分页游标
        @InputKey(name = "lastFavoriteId")
        private String lastFavoriteId;

        public Input() {
            super(URL_END, 1, UserCartoonsRecord.class);
        }

        /**
         * A null lastFavoriteId is left out. For example, userId "7", counts "20" and a null
         * cursor send only userId and counts.
         */
        public static BaseInput<UserCartoonsRecord> buildInput(String userId, String counts, String lastFavoriteId) {
            Input input = new Input();
            input.userId = userId;
            input.counts = counts;
            input.lastFavoriteId = lastFavoriteId;
            return input;
        }
    }
}
