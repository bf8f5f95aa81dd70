package com.garriren.vvdcomic.db.bean;

/**
 * 书架上的一本漫画: its id, the comic as Gson JSON, and the last read time in epoch milliseconds
 * as text.
 */
public class RackBean {
    public String cartoonId;
    public String cartoonContent;
    public String cartoonReadTime;

    public RackBean() {
    }

    public RackBean(String cartoonId, String cartoonContent, String cartoonReadTime) {
        this.cartoonId = cartoonId;
        this.cartoonContent = cartoonContent;
        this.cartoonReadTime = cartoonReadTime;
    }
}
