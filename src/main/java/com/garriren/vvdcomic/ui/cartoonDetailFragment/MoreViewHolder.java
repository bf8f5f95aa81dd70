/*
 * Holds the root layout and label of the more-comments row. The constructor has ViewInjector fill
 * both fields from itemView by their annotated ids; the adapter uses tv_more for both the label
 * and the click.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class MoreViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.ll_root)
    LinearLayout ll_root;

    @ViewInject(id = R.id.tv_more)
    TextView tv_more;

    MoreViewHolder(View itemView) {
        super(itemView);

        ViewInjector.injectViews(this, itemView);
    }
}
