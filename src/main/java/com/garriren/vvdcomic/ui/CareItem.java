/*
 * Pairs an integer type tag with an untyped data payload for one list entry.
 */
package com.garriren.vvdcomic.ui;

public final class CareItem {
    public int type;
    public Object data;

    public CareItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
