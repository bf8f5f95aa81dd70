/*
 * Holds one coin record in one of two shapes, chosen by the constructor used. The earning form
 * fills jifen_get_count and leaves the comic fields null and the pay count 0. The paying form
 * fills cartoonId, cartoon_articleid and jifen_pay_count and leaves the get count 0.
 */
package com.garriren.vvdcomic.db.bean;

/**
 * 积分记录: type 1 is coins earned (jifen_get_count), type 2 coins paid (jifen_pay_count, with
 * the cartoon and chapter paid for).
 */
public class JiFenBean {
    public String cartoonId;
    public String cartoon_articleid;
    public int jifen_type;
    public String jifen_time;
    public int jifen_get_count;
    public int jifen_pay_count;
    public String jifen_leixing;

    public JiFenBean(int jifen_type, String jifen_time, int jifen_get_count, String jifen_leixing) {
        this.jifen_type = jifen_type;
        this.jifen_time = jifen_time;
        this.jifen_get_count = jifen_get_count;
        this.jifen_leixing = jifen_leixing;
    }

    public JiFenBean(String cartoonId, String cartoon_articleid, int jifen_type, String jifen_time, int jifen_pay_count, String jifen_leixing) {
        this.cartoonId = cartoonId;
        this.cartoon_articleid = cartoon_articleid;
        this.jifen_type = jifen_type;
        this.jifen_time = jifen_time;
        this.jifen_pay_count = jifen_pay_count;
        this.jifen_leixing = jifen_leixing;
    }
}
