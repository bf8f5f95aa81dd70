/*
 * Holds a cartoon cell with a root layout, a cover image, and name and number text; the
 * constructor has ViewInjector fill each annotated field from the item view by its id.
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

public final class SimpleCartoonHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;

    SimpleCartoonHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
