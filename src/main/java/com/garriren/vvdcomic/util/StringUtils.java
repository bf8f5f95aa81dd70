/*
 * Removes leading and trailing whitespace with a regex and returns a new string.
 */
package com.garriren.vvdcomic.util;

public final class StringUtils {
    public static String trim(String targetString) {
        return targetString.replaceAll("^\\s*|\\s*$", "");
    }
}
