/*
 * Receives the cartoon details loaded for a shelf entry that lacked an author, and opens the
 * cartoon info screen from the adapter's activity with that result.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class ShelfCallback implements CartoonListCallback {
    final ShelfAdapter adapter;

    ShelfCallback(ShelfAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCartoonListResult(LastUpdateCartoonListRecord.Result cartoon) {
        ActivityNavigator.startCartoonInfoActivity(adapter.activity, cartoon);
    }
}
