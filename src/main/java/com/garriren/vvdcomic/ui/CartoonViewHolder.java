package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Fields are bound by raw resource ids, which must match the local_cartoon_item layout.
 */
final class CartoonViewHolder {
    @ViewInject(id = 2131689987)
    FrameLayout fl_root;
    @ViewInject(id = 2131689666)
    ImageView iv_cover;
    @ViewInject(id = 2131689988)
    ImageView iv_cover_add;
    @ViewInject(id = 2131689744)
    ImageView iv_state;
    @ViewInject(id = 2131689665)
    LinearLayout ll_root;
    @ViewInject(id = 2131689989)
    TextView tv_count;
    @ViewInject(id = 2131689667)
    TextView tv_name;
    @ViewInject(id = 2131689671)
    TextView tv_update;

    CartoonViewHolder(View v) {
        ViewInjector.injectViews(this, v);
    }
}
