/*
 * Holds a mutable int value beside static mode numbers 0 and 1.
 */
package com.garriren.vvdcomic.util;

public final class ModeHolder {

    public int value;
    public static int modeNone = 0;
    public static int modeDefault = 1;
}
