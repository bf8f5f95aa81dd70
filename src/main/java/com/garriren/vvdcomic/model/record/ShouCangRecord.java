/*
 * Fetches a favourite comic's details by id and maps the reply onto the outer class's fields.
 * Input and InputHW send the same single id field to the same endpoint; they differ only in the
 * trailing 1 that InputHW passes to BaseInput. Each has its own buildInput factory that returns
 * the new instance as BaseInput. The reply keeps code and info alongside the comic fields in one
 * flat object.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class ShouCangRecord {
    public static final String URL_END = "favorite/cartoonDetail";

    public static class Input extends BaseInput<ShouCangRecord> {
        @InputKey(name = "id")
        private String id;// 漫画ID

        public Input() {
            super(ShouCangRecord.URL_END, 1, ShouCangRecord.class);
        }

        public static BaseInput<ShouCangRecord> buildInput(String id) {
            Input temp = new Input();
            temp.id = id;
            return temp;
        }
    }

    public static class InputHW extends BaseInput<ShouCangRecord> {
        @InputKey(name = "id")
        private String id;// 漫画ID

        public InputHW() {
            // The extra trailing 1 is the only difference from Input's constructor.
            super(ShouCangRecord.URL_END, 1, ShouCangRecord.class,1);
        }

        public static BaseInput<ShouCangRecord> buildInput(String id) {
            InputHW temp = new InputHW();
            temp.id = id;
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
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("author")
    public String author;
    @Expose
    @SerializedName("longDesc")
    public String longDesc;
    @Expose
    @SerializedName("updateTime")
    public String updateTime;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("lzStatus")
    public String lzStatus;
    @Expose
    @SerializedName("articleName")
    public String articleName;
    /**
     * Held as an int, so it stays 0 when the key is absent from the reply.
     */
    @Expose
    @SerializedName("vip")
    public int vip;
    /**
     * Only the id is shown, so logging this record leaves out the name and all other fields.
     */
    @Override
    public String toString() {
        return "id=" + id;
    }
}
