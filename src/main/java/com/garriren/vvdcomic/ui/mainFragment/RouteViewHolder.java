/*
 * Holds the single text view of a route grid item; the constructor fills the annotated textView
 * field from the inflated item view through ViewInjector.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class RouteViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(id = R.id.textView)
    TextView textView;

    RouteViewHolder(View view) {
        super(view);
        ViewInjector.injectViews(this, view);
    }
}
