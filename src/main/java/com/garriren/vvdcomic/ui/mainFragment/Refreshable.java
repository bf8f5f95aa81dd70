/*
 * Single-method contract for anything that can be told to reload itself.
 */
package com.garriren.vvdcomic.ui.mainFragment;

public interface Refreshable {
    void refresh();
}
