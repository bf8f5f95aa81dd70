/*
 * Key listener that returns true for the back key, consuming it so back never cancels CheckDialog;
 * other keys pass through.
 */
package com.garriren.vvdcomic.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CheckBackKeyFilter implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
