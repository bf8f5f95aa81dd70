/*
 * Wraps one catalog row: a type code, defaulting to 1, and its untyped value.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

public final class CatalogItem {
    public int type = 1;//type : 0-描写, 1-目录
    public Object value;

    public CatalogItem(Object value) {
        this.value = value;
    }
}
