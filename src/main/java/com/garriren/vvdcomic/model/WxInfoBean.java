package com.garriren.vvdcomic.model;

/**
 * 微信用户信息 (sns/userinfo)
 */
public class WxInfoBean {
    public String nickname;
    // 1 男, 2 女
    public int sex;
    public String headimgurl;
    public String unionid;
}
