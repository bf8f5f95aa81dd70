/*
 * Answers a reader prompt: confirming requests the chapter, cancelling leaves the reader.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.ActionCallback;

final class ReadPageCallback implements ActionCallback {

    final CartoonReadActivity activity;

    ReadPageCallback(CartoonReadActivity act) {
        activity = act;
    }

    @Override
    public final void onConfirm() {
        activity.requestChapter();
    }

    @Override
    public final void onCancel() {
        // -1 is passed as the delay, unlike the 0 used by the shelf dialog's left button.
        activity.exitWithDelay(-1);
    }
}
