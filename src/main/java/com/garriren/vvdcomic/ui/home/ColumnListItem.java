/*
 * One entry of LastUpdateFragment's list: type picks the holder and tells how data is cast (1 is a
 * cartoon record, 2 is the retry footer with null data).
 */
package com.garriren.vvdcomic.ui.home;

final class ColumnListItem {
    public int type;
    public Object data;

    ColumnListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
