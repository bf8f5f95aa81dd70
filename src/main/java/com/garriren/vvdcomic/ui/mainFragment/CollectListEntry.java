/*
 * Pairs a list row's view type with its untyped data object, both public and mutable.
 */
package com.garriren.vvdcomic.ui.mainFragment;

public final class CollectListEntry {
    public int viewType;
    public Object data;

    CollectListEntry(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
