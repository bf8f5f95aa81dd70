/*
 * Grid cell holder for cartoon rows (view type 1). The fields are bound from itemView by their ids
 * through ViewInjector. The adapter then sizes ll_root and iv_cover to the computed cell size,
 * fills tv_name and tv_num, and makes ll_root open the detail screen.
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

//the CartoonInfoViewHolder
public  final class CartoonViewHolder2 extends RecyclerView.ViewHolder {

    CartoonViewHolder2(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;
    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;

}
