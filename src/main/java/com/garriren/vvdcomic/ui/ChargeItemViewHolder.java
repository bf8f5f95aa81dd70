/*
 * Holds the cell container and the two text views of one charge package. ViewInjector fills the
 * annotated fields from the inflated view, and the adapter keeps this holder in the view's tag.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ChargeItemViewHolder
{

    @ViewInject(id = R.id.charge_item_ll)
    LinearLayout charge_item_ll;
    @ViewInject(id = R.id.tv_jifen)
    TextView tv_jifen;
    @ViewInject(id = R.id.tv_price)
    TextView tv_price;

    ChargeItemViewHolder(View view)
    {
        ViewInjector.injectViews(this, view);
    }
}
