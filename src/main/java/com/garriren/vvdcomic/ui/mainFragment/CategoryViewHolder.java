/*
 * Holds the views of the type-5 category row. In the constructor, ViewInjector fills each
 * @ViewInject field from the item view by its resource id, so the fields are set only once
 * construction has finished.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_rank)
    LinearLayout ll_rank;
    @ViewInject(id = R.id.ll_hot)
    LinearLayout ll_hot;
    @ViewInject(id = R.id.ll_over)
    LinearLayout ll_over;
    @ViewInject(id = R.id.chengren)
    LinearLayout chengren;
    @ViewInject(id = R.id.chengren_iv)
    ImageView chengren_iv;

    private CategoryViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }

    /**
     * MainAdapter calls this overload and passes 0; the byte argument is ignored and the call
     * forwards to the private constructor.
     */
    CategoryViewHolder(View itemView, byte b) {
        this(itemView);
    }
}
