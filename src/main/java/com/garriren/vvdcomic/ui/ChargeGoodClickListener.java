/*
 * Selects one charge package. It stores the package index on the activity and shows the pay prompt
 * plus that package's price in the bottom bar. It then redraws the grid so only the new selection
 * is highlighted. The position is fixed when the adapter binds the row.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.R;

final class ChargeGoodClickListener
    implements View.OnClickListener
{

    final ChargeGoodsAdapter adapter;
    final int position;

    ChargeGoodClickListener(ChargeGoodsAdapter chargegoodsadapter, int i)
    {
        adapter = chargegoodsadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.selectedGoodIndex = position;
        adapter.activity.vip_bottom_tv.setText((new StringBuilder()).append(adapter.activity.getString(R.string.zhifu)).append(adapter.activity.goods.get(position).price).toString());
        adapter.notifyDataSetChanged();
    }
}
