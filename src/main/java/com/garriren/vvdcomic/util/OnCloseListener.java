/*
 * Called by PermissionDialogListener when the user chooses close instead of granting permissions.
 */
package com.garriren.vvdcomic.util;

public interface OnCloseListener {
    void close();
}
