package com.garriren.vvdcomic.model;

/**
 * 微信 token 校验结果 (sns/auth): errcode 0 means valid.
 */
public class WxTokenVerifyBean {
    public int errcode;
}
