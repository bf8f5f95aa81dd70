/*
 * Holds the description and order-toggle text views that CatalogAdapter binds for the description
 * row.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;

final class DescViewHolder extends RecyclerView.ViewHolder {
    protected DescViewHolder() {
        super(null);
    }

    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;

    @ViewInject(id = R.id.tv_range)
    TextView tv_range;
}
