/*
 * RecyclerView holder exposing a root layout, a cover image and two text views. ViewInjector finds
 * them by id in itemView during construction. The constructor is package-private, so only code in
 * this package creates it.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class ComicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    ComicViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(ComicViewHolder.this, itemView);
    }
}
