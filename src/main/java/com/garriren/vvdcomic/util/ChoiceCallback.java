/*
 * Receives which of the two options in ChoiceDialog2 the user tapped.
 */
package com.garriren.vvdcomic.util;

public interface ChoiceCallback {
    void onSecondOption();

    void onFirstOption();
}
