/*
 * RecyclerView holder with one text view, injected from itemView by ViewInjector when constructed;
 * the field and constructor are package-private.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class MoreViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.tv_more)
    TextView tv_more;
    MoreViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(MoreViewHolder.this, itemView);
    }

}
