/*
 * Carries the request code, result code and Intent of one activity result as a single object whose
 * public fields can be reassigned.
 */
package com.garriren.vvdcomic.util;

import android.content.Intent;

public final class ActivityResultEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
