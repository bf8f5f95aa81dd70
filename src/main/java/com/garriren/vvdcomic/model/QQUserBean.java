package com.garriren.vvdcomic.model;

/**
 * QQ 用户信息, as the QQ SDK returns it.
 */
public class QQUserBean {
    public String nickname;
    public String gender;
    public String figureurl_qq_2;
}
