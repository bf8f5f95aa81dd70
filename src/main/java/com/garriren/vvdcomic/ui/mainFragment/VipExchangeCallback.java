package com.garriren.vvdcomic.ui.mainFragment;

import com.garriren.vvdcomic.model.record.AdVipInfoRecord;
import com.garriren.vvdcomic.callback.ResultCallback;

/**
 * The reply to a coins-for-VIP exchange: on success the fragment takes the new expiry date and
 * the cost off the balance; a failure changes nothing.
 */
final class VipExchangeCallback implements ResultCallback {
    final CoinChargeFragment fragment;
    final int cost;

    VipExchangeCallback(CoinChargeFragment fragment, int cost) {
        this.fragment = fragment;
        this.cost = cost;
    }

    @Override
    public void onStatus(int code) {
    }

    @Override
    public void onData(Object data) {
        CoinChargeFragment.onVipExchanged(fragment, ((AdVipInfoRecord) data).noAdVipExipreDate, cost);
    }
}
