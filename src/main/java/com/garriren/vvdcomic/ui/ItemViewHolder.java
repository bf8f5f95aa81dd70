/*
 * Wraps the user detail header view; UserDetailAdapter creates it for view type 0 and binds
 * nothing to it.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garriren.vvdcomic.util.inject.ViewInjector;

final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
