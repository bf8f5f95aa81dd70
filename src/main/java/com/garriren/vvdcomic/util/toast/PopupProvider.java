/*
 * Shows short toasts centred on the screen, using the application context so callers need no
 * Activity.
 */
package com.garriren.vvdcomic.util.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.garriren.vvdcomic.base.BaseApplication;

/**
 * Toasts in the middle of the screen.
 */
public final class PopupProvider {

    public static void showToastCentered(String message) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
