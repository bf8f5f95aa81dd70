/*
 * Holder kept in a list row's tag. ViewInjector fills its five annotated fields from the row view,
 * and VipCartoonAdapter reuses the holder when the row is recycled.
 */
package com.garriren.vvdcomic.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class VipItemViewHolder {
    @ViewInject(id = R.id.one_ll)
    LinearLayout one_ll;

    @ViewInject(id = R.id.item_iv)
    ImageView item_iv;

    @ViewInject(id = R.id.item_title)
    TextView item_title;

    @ViewInject(id = R.id.tv_num)
    TextView tv_num;

    @ViewInject(id = R.id.tv_status)
    TextView tv_status;

    VipItemViewHolder(View convertView) {
        // There is no base class here: the holder only lives in the view's tag, and lookup happens
        // once per inflated row.
        ViewInjector.injectViews(this, convertView);
    }
}
