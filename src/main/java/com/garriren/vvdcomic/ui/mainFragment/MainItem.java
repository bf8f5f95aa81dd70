/*
 * Holds one row of the home list: its view type, a subType that the two-argument constructor
 * leaves at 0, and its payload, which is a String for types 0 and 2 and a Result for type 1.
 */
package com.garriren.vvdcomic.ui.mainFragment;

final class MainItem {
    // View type used by MainAdapter
    public int type;
    public int subType;
    public Object data;

    public MainItem(int type, int subType, Object data) {
        this.type = type;
        this.subType = subType;
        this.data = data;
    }

    MainItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
