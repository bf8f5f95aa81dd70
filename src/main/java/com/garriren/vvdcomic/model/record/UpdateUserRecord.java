/*
 * Updates user profile data at one endpoint using three request shapes. Input sends head, nickName
 * and sex together, InputHead sends only the head, and InputName sends only the nickname. Each
 * buildInput fills a fresh instance and returns it as BaseInput, and all three share the reply
 * class with code and info.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

public class UpdateUserRecord {
    public static final String URL_END = "userinfo/updateUserInfo";

    public static class Input extends BaseInput<UpdateUserRecord> {
        @InputKey(name = "head")
        private String head;// 头像地址
        @InputKey(name = "nickName")
        private String nickName;// 昵称
        @InputKey(name = "sex")
        private int sex;// 性别

        public Input() {
            // Across these records, the UpdateUserRecord inputs are the only ones that use the
            // two-argument BaseInput constructor and omit the middle 1.
            super(UpdateUserRecord.URL_END, UpdateUserRecord.class);
        }

        public static BaseInput<UpdateUserRecord> buildInput(String head, String nickName, int sex) {
            Input temp = new Input();
            temp.head = head;
            temp.nickName = nickName;
            temp.sex = sex;
            return temp;
        }
    }

    //修改头像
    public static class InputHead extends BaseInput<UpdateUserRecord> {
        @InputKey(name = "head")
        private String head;// 头像地址

        public InputHead() {
            super(UpdateUserRecord.URL_END, UpdateUserRecord.class);
        }

        public static BaseInput<UpdateUserRecord> buildInput(String head) {
            InputHead temp = new InputHead();
            temp.head = head;
            return temp;
        }
    }

    //修改昵称
    public static class InputName extends BaseInput<UpdateUserRecord> {
        @InputKey(name = "nickName")
        private String nickName;// 昵称

        public InputName() {
            super(UpdateUserRecord.URL_END, UpdateUserRecord.class);
        }

        public static BaseInput<UpdateUserRecord> buildInput(String nickName) {
            InputName temp = new InputName();
            temp.nickName = nickName;
            return temp;
        }
    }

    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("info")
    public String info;
}
