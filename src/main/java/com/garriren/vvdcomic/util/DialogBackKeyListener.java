/*
 * Returns true only for the back key, swallowing it so the dialog stays open; all other keys pass
 * through.
 */
package com.garriren.vvdcomic.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialogInt, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
