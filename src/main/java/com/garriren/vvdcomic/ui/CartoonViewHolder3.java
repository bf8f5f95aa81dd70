/*
 * Holds the root layout, cover image and name view of one shelf cartoon cell. The shelf adapter
 * resizes the root and cover and sets the root's click listener on each bind, and ViewInjector
 * fills the fields.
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

final class CartoonViewHolder3 extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    public CartoonViewHolder3(View view) {
        super(view);
        ViewInjector.injectViews(this, this.itemView);
    }
}
