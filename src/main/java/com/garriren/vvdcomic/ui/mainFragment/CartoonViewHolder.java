package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Grid cell for one comic: a cover image, a name and a count text under a clickable root.
 */
public final class CartoonViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = 2131689666)
    ImageView iv_cover;

    @ViewInject(id = 2131689665)
    LinearLayout ll_root;

    @ViewInject(id = 2131689667)
    TextView tv_name;

    @ViewInject(id = 2131689671)
    TextView tv_num;

    CartoonViewHolder(View view) {
        super(view);
        // Binds the annotated fields from the inflated cell.
        ViewInjector.injectViews(this, view);
    }
}
