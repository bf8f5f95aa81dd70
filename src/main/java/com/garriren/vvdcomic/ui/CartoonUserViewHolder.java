/*
 * Holds the views of one RecyclerView row: when the holder is built, ViewInjector fills iv_head
 * and iv_state from the item view using their @ViewInject ids.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class CartoonUserViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(id = R.id.iv_state)
    ImageView      iv_state;

    public CartoonUserViewHolder(final View v) {
        super(v);
        ViewInjector.injectViews(this, v);
    }
}
