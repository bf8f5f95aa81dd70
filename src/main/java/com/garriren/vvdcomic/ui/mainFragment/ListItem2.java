/*
 * One entry in the followed-users grid: a view type and the payload bound for it.
 */
package com.garriren.vvdcomic.ui.mainFragment;

public final class ListItem2 {

    public int type;
    public Object data;

    ListItem2(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
