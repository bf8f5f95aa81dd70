/*
 * Declares an empty final class with no members.
 */
package com.garriren.vvdcomic.util;

public final class UtilStub {
}
