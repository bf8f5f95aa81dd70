/*
 * Holds a layout and a text view for one row, each tagged with its view id. The constructor passes
 * the holder and the row view to ViewInjector, the fields' only assignment.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class FreshViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_holder)
    LinearLayout ll_holder;

    @ViewInject(id = R.id.tv_fresh)
    TextView tv_fresh;

    FreshViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
