/*
 * Holds the title row's left label and right-hand link. The constructor has ViewInjector fill both
 * from itemView by id, and the adapter sets the left text and the link's visibility and click on
 * each bind.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class TitleViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.tv_title_left)
    TextView tv_title_left;

    @ViewInject(id = R.id.tv_title_right)
    TextView tv_title_right;

    TitleViewHolder(View itemView) {
        super(itemView);

        ViewInjector.injectViews(this, itemView);
    }
}
