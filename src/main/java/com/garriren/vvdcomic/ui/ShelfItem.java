/*
 * A shelf grid entry: type picks its layout and span; data carries its payload.
 */
package com.garriren.vvdcomic.ui;

public final class ShelfItem {
    public int type;
    public Object data;

    ShelfItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
