/*
 * RecyclerView holder for a row with an auto-rolling view, a title row, a tab area and an image.
 * ViewInjector fills each @ViewInject field from itemView in the constructor, so the fields are
 * ready before binding. They are package-private, so code in this package sets them directly.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.AutoRollLayout;

final class BannerViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.autoRollLayout)
    AutoRollLayout autoRollLayout;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.rl_title)
    RelativeLayout rl_title;
    @ViewInject(id = R.id.view_tab1)
    LinearLayout view_tab1;
    @ViewInject(id = R.id.iv_qq_num)
    ImageView iv_qq_num;

    BannerViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(BannerViewHolder.this, itemView);
    }

}
