/*
 * Holds the views of one horizontal cartoon cell, bound by id from the inflated item view.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class CartoonItemHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.vvd_id_horizontal_ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.vvd_id_horizontal_iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.vvd_id_horizontal_tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.vvd_id_horizontal_tv_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.vvd_id_horizontal_tv_author_name)
    TextView tv_author_name;
    @ViewInject(id = R.id.vvd_id_horizontal_tv_state)
    TextView tv_state;
    @ViewInject(id = R.id.vvd_id_horizontal_tv_num)
    TextView tv_num;

    /**
     * ViewInjector receives this holder and itemView, whose views the annotated fields refer to by
     * id. The fields are package-private, so any class in this package can read them once the
     * holder is built.
     */
    CartoonItemHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
