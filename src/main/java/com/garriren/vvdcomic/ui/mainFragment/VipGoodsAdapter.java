/*
 * Reads fragment.vipGoods on every call instead of keeping a copy, so the rows reflect whatever
 * that list holds when the list view asks. A null list gives no rows. Each row's button calls
 * CoinChargeFragment.exchangeVipGoods with that goods item's id and price.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.VipGooldsInfoRecord;

/**
 * The ad-free VIP goods of CoinChargeFragment: title, price in coins and an exchange button that
 * trades the coins for the VIP days.
 */
final class VipGoodsAdapter extends BaseAdapter {
    final CoinChargeFragment fragment;

    VipGoodsAdapter(CoinChargeFragment fragment, byte ignored) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached with it.
        return fragment.vipGoods == null ? 0 : fragment.vipGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.vipGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled row views are reused, and only new rows are inflated.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_goods, parent, false);
        }
        VipGooldsInfoRecord.VipGoods goods = fragment.vipGoods.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(goods.title);
        ((TextView) view.findViewById(R.id.tv_price)).setText(fragment.getString(R.string.vip_goods_price, "" + goods.price));
        // The listener is replaced on every bind, so a recycled row trades the goods it now shows,
        // not the ones it showed before.
        view.findViewById(R.id.tv_change).setOnClickListener(v -> CoinChargeFragment.exchangeVipGoods(fragment, goods.id, goods.price));
        return view;
    }
}
