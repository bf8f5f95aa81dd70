/*
 * Wraps one mutable int value that the constructor sets and callers may reassign.
 */
package com.garriren.vvdcomic.util;

public final class IntHolder {

    public IntHolder(int value) {
        this.value = value;
    }

    public int value;
}
