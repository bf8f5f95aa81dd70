/*
 * RecyclerView holder with a container layout and a text view, both resolved by ViewInjector from
 * itemView during construction; code in this package creates it and reads the fields directly.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class RefreshViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_holder)
    LinearLayout ll_holder;
    @ViewInject(id = R.id.tv_fresh)
    TextView tv_fresh;
    RefreshViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(RefreshViewHolder.this, itemView);
    }

}
