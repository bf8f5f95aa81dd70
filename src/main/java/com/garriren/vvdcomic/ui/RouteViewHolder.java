/*
 * Holds the single text view of a route row, which ViewInjector finds in the inflated item view
 * through its ViewInject annotation.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class RouteViewHolder extends RecyclerView.ViewHolder {

  @ViewInject(id = R.id.tv) TextView textView;

  RouteViewHolder(View itemView) {
    super(itemView);
    ViewInjector.injectViews(this, itemView);
  }
}
