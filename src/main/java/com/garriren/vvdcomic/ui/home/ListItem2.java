/*
 * Holds one row of the home list: type selects the view holder, data carries a tag String or a
 * cartoon record, and title holds a heading.
 */
package com.garriren.vvdcomic.ui.home;

final class ListItem2 {
    public int flag;
    public Object data;
    public String title;
    public int type;

    /**
     * The no-argument form makes a type 4 tab header.
     */
    public ListItem2() {
        this.type = 4;
        this.flag = 0;
        this.data = null;
    }

    ListItem2(int type, Object obj) {
        this.type = type;
        this.data = obj;
    }

    /**
     * Section title row, type 0.
     */
    ListItem2(Object obj, String str) {
        this.type = 0;
        this.data = obj;
        this.title = str;
    }

    /**
     * The byte parameter only separates this type 2 more-row constructor from the one above.
     */
    public ListItem2(Object obj, String str, byte b) {
        this.type = 2;
        this.flag = 0;
        this.data = obj;
        this.title = str;
    }
}
