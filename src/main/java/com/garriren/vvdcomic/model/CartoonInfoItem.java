package com.garriren.vvdcomic.model;

/**
 * 漫画详情页列表的一项: itemType picks the row layout, object holds its data.
 */
public class CartoonInfoItem {
    public int itemType;
    public Object object;
    public boolean shouldShow;
}
