package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat Open SDK's BaseReq (the SDK is not usable here): a request the app
 * sends to WeChat.
 */
public abstract class BaseReq {

    public String transaction;
}
