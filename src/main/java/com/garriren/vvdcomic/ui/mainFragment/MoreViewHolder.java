/*
 * Holds a row's single tv_more text view. The constructor passes the holder and the row view to
 * ViewInjector, which is the field's only assignment.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class MoreViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.tv_more)
    TextView tv_more;

    MoreViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
