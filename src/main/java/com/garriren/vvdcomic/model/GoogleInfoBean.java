package com.garriren.vvdcomic.model;

/**
 * Google (also Twitter and Line) 用户信息
 */
public class GoogleInfoBean {
    public String personId;
    public String personName;
    public String personPhoto;
    public String idtoken;
    // Twitter only
    public String tokenSecret;
}
