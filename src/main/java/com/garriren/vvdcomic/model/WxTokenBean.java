/*
 * Holds the access_token and openid of a WeChat login, with field names equal to the keys of the
 * response.
 */
package com.garriren.vvdcomic.model;

/**
 * 微信 access_token (sns/oauth2/access_token)
 */
public class WxTokenBean {
    public String access_token;
    public String openid;
}
