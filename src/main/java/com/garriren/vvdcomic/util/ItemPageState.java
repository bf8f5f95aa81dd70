/*
 * Groups a string list, an int index and a boolean flag. The constructor takes items before index
 * and stores its favorite argument as flag.
 */
package com.garriren.vvdcomic.util;

import java.util.List;

public final class ItemPageState {
    public int index;
    public List<String> items;
    public boolean flag;

    public ItemPageState(List<String> items, int index, boolean favorite) {
        this.items = items;
        this.index = index;
        this.flag = favorite;
    }
}
