/*
 * Reports the position chosen in the share dialog; ShareHelper handles positions 0 to 3.
 */
package com.garriren.vvdcomic.util.share;

public interface IndexCallback {

    void onIndexChanged(int index);
}
