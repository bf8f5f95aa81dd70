/*
 * Lets subclasses react to edits by implementing one method that gets the field's whole text as a
 * String.
 */
package com.garriren.vvdcomic.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands on only the text after each change.
 */
public abstract class TextChangeListener implements TextWatcher {

    protected abstract void onTextChanged(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit has been applied and passes on the whole text as a String.
        onTextChanged(s.toString());
    }
}
