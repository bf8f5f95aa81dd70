/*
 * Holds the section row with three nested RecyclerViews and three right-hand title labels; every
 * view field is annotated, so one ViewInjector call binds them all from the inflated row.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CartoonSectionViewHolder extends RecyclerView.ViewHolder {
  final CartoonInfoAndCatalogActivity activity;
  @ViewInject(id=R.id.recycle_view_related)
  RecyclerView recyclerView;
  @ViewInject(id=R.id.recycle_view)
  RecyclerView recyclerView3;
  @ViewInject(id=R.id.recycle_view_top)
  RecyclerView recyclerView4;
  @ViewInject(id=R.id.tv_title2_right)
  TextView tv_title2_right;
  @ViewInject(id=R.id.tv_title3_right)
  TextView tv_title3_right;
  @ViewInject(id=R.id.tv_title4_right)
  TextView tv_title4_right;

  CartoonSectionViewHolder(CartoonInfoAndCatalogActivity activity, View view) {
    super(view); this.activity = activity;
    // Called once per holder, so the lookups happen at creation and not on every bind.
    ViewInjector.injectViews(this, view);
  }
}
