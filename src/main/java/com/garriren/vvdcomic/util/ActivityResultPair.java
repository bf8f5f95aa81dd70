/*
 * Bundles an activity result's request code, result code and Intent data into one object with
 * public, reassignable fields.
 */
package com.garriren.vvdcomic.util;

import android.content.Intent;

public final class ActivityResultPair {
    public ActivityResultPair(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int requestCode;
    public int resultCode;
    public Intent data;
}
