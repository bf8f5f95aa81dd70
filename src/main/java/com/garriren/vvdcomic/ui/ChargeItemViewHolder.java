package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Fields filled by ViewInjector; each id must exist in the charge item layout.
 */
final class ChargeItemViewHolder
{

    @ViewInject(id = 2131689763)
    LinearLayout charge_item_ll;
    @ViewInject(id = 2131689765)
    TextView tv_jifen;
    @ViewInject(id = 2131689764)
    TextView tv_price;

    ChargeItemViewHolder(View view)
    {
        ViewInjector.injectViews(this, view);
    }
}
