/*
 * Holds the two text views of the footer row shown when there are no records; ViewInjector fills
 * the annotated fields and HistoryAdapter sets their text and click handler.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

 public final class FooterViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.tv_shiyong)
    TextView tv_shiyong;
    @ViewInject(id = R.id.tv_fresh)
    TextView tv_fresh;

    FooterViewHolder(View itemView) {
        super(itemView);
        // Runs in the constructor, so both fields are set before the first bind.
        ViewInjector.injectViews(this, itemView);
    }
}
