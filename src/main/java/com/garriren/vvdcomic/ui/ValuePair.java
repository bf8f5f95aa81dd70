package com.garriren.vvdcomic.ui;

/**
 * Mutable holder that pairs an int index with any object value.
 */
final class ValuePair {
    public int index;
    public Object value;

    ValuePair(int i, Object obj) {
        index = i;
        value = obj;
    }
}
