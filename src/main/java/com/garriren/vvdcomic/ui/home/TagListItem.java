/*
 * A grid entry wrapping a cartoon record, created with type 1, the holder type TagCartoonAdapter
 * builds.
 */
package com.garriren.vvdcomic.ui.home;

final class TagListItem {
    public int type;
    public Object data;

    TagListItem(Object data) {
        this.type = 1;
        this.data = data;
    }
}
