package com.garriren.vvdcomic.core;

import com.garriren.vvdcomic.util.LoadingDialog;

/**
 * Lets go of what a closing screen left in static holders: the loading dialog, which keeps the
 * screen it was shown on.
 */
public final class ReleaseHelper {

    public static void release() {
        LoadingDialog.dismiss();
    }
}
