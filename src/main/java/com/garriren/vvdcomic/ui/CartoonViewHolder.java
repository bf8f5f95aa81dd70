/*
 * Holds the views of one shelf tile. ViewInjector fills each field from the @ViewInject id when
 * the holder is built from an inflated local_cartoon_item view. LocalCartoonAdapter stores the
 * holder as that view's tag, so a recycled view reuses it without a new lookup.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonViewHolder {
    @ViewInject(id = R.id.fl_root)
    FrameLayout fl_root;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.iv_cover_add)
    ImageView iv_cover_add;
    @ViewInject(id = R.id.iv_state)
    ImageView iv_state;
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.tv_count)
    TextView tv_count;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_update)
    TextView tv_update;

    CartoonViewHolder(View v) {
        ViewInjector.injectViews(this, v);
    }
}
