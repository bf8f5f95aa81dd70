/*
 * Holds the root, cover and name views of one cartoon grid cell, bound by ViewInjector from the
 * @ViewInject ids. UserDetailAdapter creates it for view type 1 and resizes the root and cover on
 * each bind.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonViewHolder4 extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.iv_cartoon_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_cartoon_name)
    TextView tv_name;

    public CartoonViewHolder4(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
