/*
 * Wraps one cartoon record as data; viewType defaults to 1.
 */
package com.garriren.vvdcomic.ui.home;

final class ListItem {

    public Object data;
    public int viewType = 1;

    ListItem(Object data) {
        this.data = data;

    }
}
