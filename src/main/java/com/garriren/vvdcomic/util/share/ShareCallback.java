/*
 * Lets a share caller learn whether the chosen share finished or failed.
 */
package com.garriren.vvdcomic.util.share;

public interface ShareCallback {

    void onShareSucceeded();

    void onShareFailed();
}
