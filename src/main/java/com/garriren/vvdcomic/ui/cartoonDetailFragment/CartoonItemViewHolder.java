/*
 * Holds the cover image and name views of one cartoon cell and is shared by the recommend,
 * featured and update adapters. The constructor has ViewInjector fill the annotated fields from
 * itemView by id, so they are set before any bind.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.roundedimageview.CustomShapeImageView;

public final class CartoonItemViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.iv_car)
    public CustomShapeImageView iv_car;

    @ViewInject(id = R.id.tv_name)
    public TextView tv_name;

    public CartoonItemViewHolder(View itemView) {
        super(itemView);

        ViewInjector.injectViews(this, itemView);
    }
}
