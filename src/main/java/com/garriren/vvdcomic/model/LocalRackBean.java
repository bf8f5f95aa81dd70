/*
 * Pairs a shelf entry with the comic's reading position; cartoonReadBean can be null, as
 * ReadPositionDao.find returns null for a comic with no position.
 */
package com.garriren.vvdcomic.model;

import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;

/**
 * 本地书架上的漫画和它的阅读位置
 */
public class LocalRackBean {
    public RackBean rackBean;
    public ReadPositionBean cartoonReadBean;

    public LocalRackBean(RackBean rackBean, ReadPositionBean cartoonReadBean) {
        this.rackBean = rackBean;
        this.cartoonReadBean = cartoonReadBean;
    }
}
