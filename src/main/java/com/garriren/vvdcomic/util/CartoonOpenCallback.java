package com.garriren.vvdcomic.util;

import android.app.Activity;

import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

/**
 * Callback that passes the received cartoon to {@link ActivityNavigator}
 * together with the number parsed from {@code numberText}.
 */
final class CartoonOpenCallback implements CartoonListCallback {

    final Activity activity;
    final String numberText;

    /**
     * numberText must parse as an int when the result arrives; otherwise parseInt throws
     * NumberFormatException inside the callback.
     */
    CartoonOpenCallback(Activity activity, String numberText) {
        this.activity = activity;
        this.numberText = numberText;
    }

    @Override
    public void onCartoonListResult(LastUpdateCartoonListRecord.Result response) {
        ActivityNavigator.startCartoonInfoActivityWithChapter(
                activity, response, Integer.parseInt(numberText));
    }
}
