/*
 * One list entry: a view-type code and its row data.
 */
package com.garriren.vvdcomic.ui;

public final class UserDetailItem {
    public int type;
    public Object data;

    UserDetailItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
