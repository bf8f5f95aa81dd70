/*
 * Key listener for a dialog that returns true for the back key, so consuming it means back never
 * cancels the dialog; other keys pass through.
 */
package com.garriren.vvdcomic.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AlertBackKeyFilter implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
