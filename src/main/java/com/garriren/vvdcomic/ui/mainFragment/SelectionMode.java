/*
 * Marker interface with no members and nothing to implement.
 */
package com.garriren.vvdcomic.ui.mainFragment;

public interface SelectionMode {
}
