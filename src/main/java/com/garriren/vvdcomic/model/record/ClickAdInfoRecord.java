/*
 * Models the short code-and-info reply to a task/clickAd request and builds that request from an
 * app id; its Input constructor passes the trailing 1 that the HW builders in the other records
 * use.
 */
package com.garriren.vvdcomic.model.record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.net.request.BaseInput;

/**
 * 广告ID的点击上报
 */
public class ClickAdInfoRecord {


    public static final String URL_END = "task/clickAd";

    @SerializedName("info")
    @Expose
    public String info;
    @SerializedName("code")
    @Expose
    public int code;


        public static class Input extends BaseInput<ClickAdInfoRecord> {

            /**
             * Has no access modifier, so unlike the private keys elsewhere, classes in this
             * package can set it directly as well as through buildInput.
             */
            @InputKey(name = "appid")
            String appid;
            public Input() {
                super(URL_END, 1, ClickAdInfoRecord.class,1);
            }

            public static BaseInput<ClickAdInfoRecord> buildInput(String appid) {
                Input input = new Input();
                input.appid = appid;
                return input;
            }
        }
    }
