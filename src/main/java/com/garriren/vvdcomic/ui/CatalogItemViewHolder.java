/*
 * Holds the label and divider of one chapter-range row. ViewInjector fills the annotated fields
 * from the row view, so both ids must exist in the inflated layout, and the adapter keeps this
 * holder in the view's tag.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CatalogItemViewHolder extends RecyclerView.ViewHolder
{

    @ViewInject(id = R.id.textView)
    TextView textView;
    @ViewInject(id = R.id.view_line)
    View view_line;

    CatalogItemViewHolder(View view)
    {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
