/*
 * Holds the image and name views of one RecyclerView row, bound from itemView by ViewInjector
 * using the ids in the @ViewInject annotations.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.roundedimageview.CustomShapeImageView;

final class CarViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.iv_car)
    CustomShapeImageView iv_car;
    @ViewInject(id = R.id.tv_name)
    TextView             tv_name;

    CarViewHolder(final View itemView) {
        super(itemView);
        // Injection runs once, when the holder is created, so a recycled holder keeps its bound
        // views.
        ViewInjector.injectViews(this, itemView);
    }
}
