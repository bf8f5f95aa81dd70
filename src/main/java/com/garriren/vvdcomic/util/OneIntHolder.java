/*
 * Holds one public int value that starts at 1 on construction.
 */
package com.garriren.vvdcomic.util;

public final class OneIntHolder {

    public int value = 1;
}
