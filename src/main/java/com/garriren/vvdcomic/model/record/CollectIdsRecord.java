/*
 * Models the favorite/listCtIds reply as a list of id strings plus code and info, and offers two
 * parameterless request builders that hit the same endpoint.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.net.request.BaseInput;

import java.util.List;

public class CollectIdsRecord {

    public static final String URL_END = "favorite/listCtIds";

    /**
     * Ids arrive as strings; the list is null if the reply has no result key.
     */
    @SerializedName("result")
    @Expose
    public List<String> result;
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("info")
    @Expose
    public String info;

    public static class Input extends BaseInput<CollectIdsRecord> {

        public Input() {
            super(URL_END, 1, CollectIdsRecord.class);
        }

        public static BaseInput<CollectIdsRecord> buildInput() {
            return new Input();
        }

    }


    public static class InputHW extends BaseInput<CollectIdsRecord> {

        public InputHW() {
            // Same endpoint and response class as Input; only the trailing 1 passed to BaseInput
            // differs.
            super(URL_END, 1, CollectIdsRecord.class,1);
        }

        public static BaseInput<CollectIdsRecord> buildInput() {
            return new InputHW();
        }

    }



}
