/*
 * Holds the cover image and name of one card, shared by the three cover adapters of the detail
 * screen.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.roundedimageview.CustomShapeImageView;

/**
 * 封面ViewHolder
 */
final class CoverViewHolder extends RecyclerView.ViewHolder {
    /**
     * 封面
     */
    @ViewInject(id = R.id.iv_car)
    CustomShapeImageView iv_car;
    /**
     * 名称
     */
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    /**
     * 构造方法
     */
    CoverViewHolder(final View itemView) {
        super(itemView);
        // iv_car and tv_name are not assigned anywhere else in this class, so the adapters depend
        // on this call before binding.
        ViewInjector.injectViews(this, itemView);
    }
}
