/*
 * Key listener that returns true for the back key, consuming it so back never cancels
 * MessageDialogs; other keys pass through.
 */
package com.garriren.vvdcomic.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyFilter implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
