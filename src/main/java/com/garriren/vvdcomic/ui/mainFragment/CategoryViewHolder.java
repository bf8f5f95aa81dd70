package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Holder for the category entry row; fields are filled by ViewInjector from the annotated view
 * ids.
 */
final class CategoryViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = 2131689660)
    LinearLayout ll_rank;
    @ViewInject(id = 2131689661)
    LinearLayout ll_hot;
    @ViewInject(id = 2131689662)
    LinearLayout ll_over;
    @ViewInject(id = 2131689663)
    LinearLayout chengren;
    @ViewInject(id = 2131689664)
    ImageView chengren_iv;

    private CategoryViewHolder(View itemView) {
        super(itemView);
        // Injection must run after super so itemView is set; the annotated fields stay null until
        // it returns.
        ViewInjector.injectViews(this, itemView);
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor to MainAdapter.
     */
    CategoryViewHolder(View itemView, byte b) {
        this(itemView);
    }
}
