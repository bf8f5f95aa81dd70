/*
 * Hides the soft keyboard through the InputMethodManager taken from the application instance,
 * either for an activity's whole window or for one EditText.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garriren.vvdcomic.base.BaseApplication;

public final class SoftInputUtils {

    private static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * peekDecorView returns null until the window's decor view exists, so calling this before the
     * content is set does nothing instead of forcing the decor to be created.
     */
    public static void hideKeyboard(Activity activity) {
        final Window window = activity.getWindow();
        if (window != null) {
            final View view = window.peekDecorView();
            if (view != null) {
                getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the EditText's own window token. Flags 0 hide the keyboard without limiting the call to
     * implicitly shown input.
     */
    public static void hideKeyboardForView(EditText mEditText) {
        InputMethodManager imm = getInputMethodManager();
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

    }
}
