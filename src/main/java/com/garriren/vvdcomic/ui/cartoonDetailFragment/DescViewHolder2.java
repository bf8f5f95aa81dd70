/*
 * Holds the text view that shows the cartoon's long description. The constructor has ViewInjector
 * find it in itemView by the annotated recommendtv_desc id.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class DescViewHolder2 extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.recommendtv_desc)
    TextView tv_desc;

    DescViewHolder2(View itemView) {
        super(itemView);

        ViewInjector.injectViews(this, itemView);
    }
}
