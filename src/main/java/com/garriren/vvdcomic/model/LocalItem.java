package com.garriren.vvdcomic.model;

/**
 * 本地书架列表的一项: type 0 holds a LocalRackBean, type 1 is the empty placeholder.
 */
public class LocalItem {
    public int type;
    public Object object;

    public LocalItem(int type, LocalRackBean object) {
        this.type = type;
        this.object = object;
    }
}
