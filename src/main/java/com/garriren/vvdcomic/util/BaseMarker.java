/*
 * Declares an empty, non-final class with no fields or methods of its own.
 */
package com.garriren.vvdcomic.util;

public class BaseMarker {
}
