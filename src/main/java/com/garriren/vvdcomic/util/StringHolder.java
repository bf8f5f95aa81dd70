/*
 * Wraps one mutable String, storing the constructor argument as value unchanged.
 */
package com.garriren.vvdcomic.util;

public final class StringHolder {
    public StringHolder(String listen) {
        this.value = listen;
    }

    public String value;
}
