/*
 * Shows the charge packages from activity.goods in a grid of fixed-size cells and marks the one at
 * activity.selectedGoodIndex. Each bind sizes the cell, fills the description and name, and sets
 * the selected state and colors. It then attaches a ChargeGoodClickListener that moves the
 * selection and notifies this adapter again.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.ChargeRecord;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class ChargeGoodsAdapter extends BaseAdapter
{

    final ChargeActivity activity;
    private int itemHeight;
    private int itemWidth;

    private ChargeGoodsAdapter(ChargeActivity chargeactivity)
    {
        // Two cells share the width left after 65dp. For example, a 1080px screen where 65dp is
        // 195px gives (1080-195)/2 = 442, and the height 442 × 0.55 truncates to 243.
        itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(65)) / 2;
        activity = chargeactivity;
        // This must come after the width assignment; in the other order the width is still 0 and
        // the height would be 0.
        itemHeight = (int)((double)itemWidth * 0.55D);
    }

    ChargeGoodsAdapter(ChargeActivity chargeactivity, byte byte0)
    {
        this(chargeactivity);
    }

    @Override
    public final int getCount()
    {
        // There is no null check, so goods must be set before the grid is attached.
        return activity.goods.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return activity.goods.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ChargeItemViewHolder chargeitemviewholder;
        if (view == null)
        {
            view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_charge_good, null);
            chargeitemviewholder = new ChargeItemViewHolder(view);
            view.setTag(chargeitemviewholder);
        } else
        {
            chargeitemviewholder = (ChargeItemViewHolder)view.getTag();
        }
        // charge_item_ll must sit inside a LinearLayout for this params cast to hold.
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)chargeitemviewholder.charge_item_ll.getLayoutParams();
        layoutparams.height = itemHeight;
        layoutparams.width = itemWidth;
        chargeitemviewholder.charge_item_ll.setLayoutParams(layoutparams);
        ChargeRecord.Good good = activity.goods.get(i);
        // The description fills tv_jifen and the name fills tv_price.
        chargeitemviewholder.tv_jifen.setText(good.goodsDesc);
        chargeitemviewholder.tv_price.setText(good.goodsName);
        boolean flag;
        // The selected cell uses one highlight color for both texts, while other cells use
        // separate description and price colors. If selectedGoodIndex matches no position, no cell
        // is highlighted.
        if (activity.selectedGoodIndex == i)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        chargeitemviewholder.charge_item_ll.setSelected(flag);
        if (activity.selectedGoodIndex == i)
        {
            chargeitemviewholder.tv_jifen.setTextColor(activity.getResources().getColor(R.color.charge_selected_text));
        } else
        {
            chargeitemviewholder.tv_jifen.setTextColor(activity.getResources().getColor(R.color.charge_desc_text));
        }
        int color;
        if (activity.selectedGoodIndex == i)
        {
            color = R.color.charge_selected_text;
        } else
        {
            color = R.color.charge_price_text;
        }
        chargeitemviewholder.tv_price.setTextColor(activity.getResources().getColor(color));
        // A new listener is created on each bind and carries this row's position.
        chargeitemviewholder.charge_item_ll.setOnClickListener(new ChargeGoodClickListener(this, i));
        return view;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }
}
