/*
 * Gets the system clipboard manager from the application context; clipboard is the value of
 * Context.CLIPBOARD_SERVICE.
 */
package com.garriren.vvdcomic.util;

import android.content.ClipboardManager;

import com.garriren.vvdcomic.base.BaseApplication;

public final class ClipboardUtils {
    public static ClipboardManager getClipboardManager() {
        return ((ClipboardManager) BaseApplication.getInstance()
                .getSystemService("clipboard"));
    }
}
