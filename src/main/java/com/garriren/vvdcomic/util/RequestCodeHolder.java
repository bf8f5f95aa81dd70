/*
 * Wraps one mutable int value that the constructor sets and callers may reassign.
 */
package com.garriren.vvdcomic.util;

public final class RequestCodeHolder {

    public int value;

    public RequestCodeHolder(int value) {
        this.value = value;
    }


}
