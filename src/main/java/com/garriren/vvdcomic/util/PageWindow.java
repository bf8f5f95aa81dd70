/*
 * Holds start and end ints with mode numbers 0, 1 and 3. The single-value constructor sets only
 * start and leaves end at 0.
 */
package com.garriren.vvdcomic.util;

public final class PageWindow {
    public int start;
    public int end;
    public static int modeNone = 0;
    public static int modeDefault = 1;
    public static int modeExpanded = 1 + 2;

    public PageWindow(int value) {
        this.start = value;
    }

    public PageWindow(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
