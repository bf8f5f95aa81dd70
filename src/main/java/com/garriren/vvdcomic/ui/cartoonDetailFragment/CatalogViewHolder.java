/*
 * Holds the chapter title and divider views of a catalog row. ViewInjector fills them from their
 * @ViewInject ids when the holder is constructed.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class CatalogViewHolder extends RecyclerView.ViewHolder {
    CatalogViewHolder(View itemView) {
        super(itemView);
        // Both fields stay unset until this call runs, so it must stay in the constructor.
        ViewInjector.injectViews(this, itemView);
    }

    @ViewInject(id = R.id.tv_catalog)
    public TextView tv_catalog;

    @ViewInject(id = R.id.view_line)
    public View view_line;
}
