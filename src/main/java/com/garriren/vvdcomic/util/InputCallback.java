package com.garriren.vvdcomic.util;

/**
 * Receives the text confirmed in AlertUtil's input dialog.
 */
public interface InputCallback {
    void onInput(String data);
}
