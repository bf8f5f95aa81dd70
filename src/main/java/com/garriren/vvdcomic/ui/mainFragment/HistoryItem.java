/*
 * Pairs a row type (1 record, 2 footer) with its payload, a JiFenBean or null.
 */
package com.garriren.vvdcomic.ui.mainFragment;

 final class HistoryItem {
    public int type;
    public Object data;

    HistoryItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
