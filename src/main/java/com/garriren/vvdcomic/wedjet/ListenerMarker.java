/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.garriren.vvdcomic.wedjet;

public interface ListenerMarker {
}
