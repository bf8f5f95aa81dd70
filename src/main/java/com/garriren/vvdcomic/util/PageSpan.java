/*
 * Holds start and end ints with mode numbers 0, 1 and 3. The one-argument constructor leaves end
 * at 0.
 */
package com.garriren.vvdcomic.util;

public final class PageSpan {
    public static int modeDefault = 1;
    public static int modeExpanded = 3;
    public static int modeNone = 0;
    public int end;
    public int start;

    public PageSpan(int start) {
        this.start = start;
    }

    public PageSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
