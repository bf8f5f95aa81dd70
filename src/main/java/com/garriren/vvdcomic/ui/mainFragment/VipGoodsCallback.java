/*
 * Receives the VIP goods for CoinChargeFragment, replaces the fragment's vipGoods list with them
 * and refreshes the adapter. Status updates are ignored.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.model.record.VipGooldsInfoRecord;

final class VipGoodsCallback implements ResultCallback {
    final CoinChargeFragment fragment;

    VipGoodsCallback(CoinChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onData(Object data) {
        // The cast requires the request to deliver a VipGooldsInfoRecord.
        VipGooldsInfoRecord vipGooldsInfoRecord = (VipGooldsInfoRecord) data;
        fragment.vipGoods = vipGooldsInfoRecord.vipGoods;
        fragment.vipGoodsAdapter.notifyDataSetChanged();
    }
}
