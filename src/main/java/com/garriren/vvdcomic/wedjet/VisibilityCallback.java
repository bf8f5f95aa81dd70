/*
 * Two-method callback for being told to show or to hide.
 */
package com.garriren.vvdcomic.wedjet;

public interface VisibilityCallback {
    void show();

    void hide();

}
