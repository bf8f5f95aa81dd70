/*
 * Holds a Facebook user's id, name, picture and token as plain text fields.
 */
package com.garriren.vvdcomic.model;

/**
 * Facebook 用户信息
 */
public class FBInfoBean {
    public String id;
    public String name;
    public String picture;
    public String token;
}
