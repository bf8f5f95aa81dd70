package com.garriren.vvdcomic.util;

/**
 * Callback interface for responding to button clicks in {@link ActionDialog}.
 *
 * <p>Each method handles one of the three buttons of the bottom dialog.</p>
 */
public interface ActionDialogListener {

    /** Called when the user taps the first action button. */
    void onFirstOption();

    /** Called when the user taps the second action button. */
    void onSecondOption();

    /** Called when the user taps the third action button. */
    void onThirdOption();
}
