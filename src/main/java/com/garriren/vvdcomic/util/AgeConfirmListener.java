/*
 * Callback that receives true when the age dialog is confirmed and false when it is denied.
 */
package com.garriren.vvdcomic.util;

public interface AgeConfirmListener {

    void isEighteen(boolean isEighteen);
}
