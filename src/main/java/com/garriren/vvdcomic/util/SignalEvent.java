/*
 * Declares an empty final class whose instances carry no data, only their type.
 */
package com.garriren.vvdcomic.util;

public final class SignalEvent {
}
