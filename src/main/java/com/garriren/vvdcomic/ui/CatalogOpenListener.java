/*
 * Receives cartoon info that ReadMenuClickListener loaded because the activity had none, and opens
 * CartoonInfoAndCatalogActivity with it and the activity's readMode.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

final class CatalogOpenListener implements CartoonListCallback {

    final ReadMenuClickListener menuListener;

    CatalogOpenListener(ReadMenuClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void onCartoonListResult(final LastUpdateCartoonListRecord.Result data) {
        final Intent intent = new Intent(menuListener.activity, CartoonInfoAndCatalogActivity.class);
        // The extras use the keys "result" and "chenren_code", as the other two catalog-opening
        // paths do, so the target screen reads them the same way.
        intent.putExtra("result", data);
        intent.putExtra("chenren_code", menuListener.activity.readMode);
        menuListener.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity for the animation to apply to this
        // transition.
        menuListener.activity.overridePendingTransition(R.anim.right_in_slow2, R.anim.left_out3);

    }
}
