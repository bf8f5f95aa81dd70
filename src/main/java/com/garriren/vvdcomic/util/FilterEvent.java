package com.garriren.vvdcomic.util;

/**
 * The filter chosen on the filter page: status ("All", "Ongoing", ...), type and category.
 */
public final class FilterEvent {
    public final String status;
    public final String type;
    public final String category;

    public FilterEvent(String status, String type, String category) {
        this.status = status;
        this.type = type;
        this.category = category;
    }
}
