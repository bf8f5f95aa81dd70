package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat Open SDK's WXWebpageObject (the SDK is not usable here): a web page to
 * share.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
