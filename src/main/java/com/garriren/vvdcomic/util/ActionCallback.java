/*
 * Two-method callback that receives a choice's confirm or cancel outcome.
 */
package com.garriren.vvdcomic.util;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
