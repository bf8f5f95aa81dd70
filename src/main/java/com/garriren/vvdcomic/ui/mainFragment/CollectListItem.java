/*
 * Same pairing of view type and data as CollectListEntry, but visible only inside the package.
 */
package com.garriren.vvdcomic.ui.mainFragment;

final class CollectListItem {
    public int viewType;
    public Object data;

    CollectListItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }
}
