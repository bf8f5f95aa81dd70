/*
 * Grid row model: a type code that is 2 unless given, plus an optional payload object.
 */
package com.garriren.vvdcomic.ui.mainFragment;

final class ListItem {
    public Object data = null;
    public int flag = 0;
    public int type = 2;

    ListItem(int i, Object obj) {
        this.type = i;
        this.data = obj;
    }

    public ListItem() {
    }
}
