/*
 * Pairs an integer index with an untyped value; both fields are mutable.
 */
package com.garriren.vvdcomic.ui.mainFragment;

final class IndexedItem {

    public int index;
    public Object value;

    IndexedItem(int i, Object obj) {
        index = i;
        value = obj;
    }
}
