/*
 * Receives the cartoon details loaded for a user's cartoon tile and opens
 * CartoonInfoAndCatalogActivity with them, with a zoom transition. UserDetailAdapter.openCartoon
 * creates it when the tile's author is empty.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.UserCartoonsRecord;

final class CartoonSelectCallback implements CartoonListCallback {
    private final UserDetailAdapter adapter;
    private final UserCartoonsRecord.Result result;

    CartoonSelectCallback(UserDetailAdapter adapter, final UserCartoonsRecord.Result result) {

        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onCartoonListResult(LastUpdateCartoonListRecord.Result res) {
        Intent intent = new Intent(adapter.activity, CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", res);
        // The position comes from the tapped record, not from the loaded result.
        intent.putExtra("chenren_code", result.position);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

    }
}
