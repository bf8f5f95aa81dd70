/*
 * Holds a start and end int pair plus static mode numbers 0, 1 and 3.
 */
package com.garriren.vvdcomic.util;

public final class PageRange {
    public int start;
    public int end;
    public static int modeNone = 0;
    public static int modeDefault = 1;
    public static int modeExpanded = 1 + 2;

    public PageRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
