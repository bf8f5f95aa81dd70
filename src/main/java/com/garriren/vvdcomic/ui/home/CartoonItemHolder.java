/*
 * Holds the views of one cartoon row; the constructor has ViewInjector fill each annotated field
 * from the inflated item view by its id, so the fields are ready once construction returns.
 * LastUpdateAdapter builds it for type 1 entries and sets every text field on each bind.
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

final class CartoonItemHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;

    @ViewInject(id = R.id.iv_cover)
    ImageView iv_cover;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id = R.id.tv_author_name)
    TextView tv_author_name;
    @ViewInject(id = R.id.tv_state)
    TextView tv_state;

    CartoonItemHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
