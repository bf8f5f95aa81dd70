/*
 * Wraps one mutable boolean in a public field that the constructor sets.
 */
package com.garriren.vvdcomic.util;

public final class BooleanHolder {

    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
