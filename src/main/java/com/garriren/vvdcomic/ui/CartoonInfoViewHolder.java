/*
 * Holds the views of the cartoon info row: annotated fields are bound by ViewInjector from their
 * ids, and the ad view, ad container and divider are then looked up directly. AdViewListener shows
 * or hides that container and divider once the ad loads or fails.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.ClickShowMoreLayout;

final class CartoonInfoViewHolder extends RecyclerView.ViewHolder {
  final CartoonInfoAndCatalogActivity activity;
  RelativeLayout adContainer;
  AdView adView;
  @ViewInject(id=R.id.recycle_view_user)
  RecyclerView recycle_view_user;
  View divider;
  @ViewInject(id=R.id.fenxiang_ll)
  RelativeLayout fenxiang_ll;
  @ViewInject(id=R.id.mu_ll)
  RelativeLayout mu_ll;
  @ViewInject(id=R.id.mu_ll_lastst)
  RelativeLayout mu_ll_lastst;
  @ViewInject(id=R.id.tv_desc)
  ClickShowMoreLayout tv_desc;
  @ViewInject(id=R.id.tv_fenxiang)
  TextView tv_fenxiang;
  @ViewInject(id=R.id.tv_last_mulu)
  TextView tv_last_mulu;
  @ViewInject(id=R.id.tv_last_mulu_lastst)
  TextView tv_last_mulu_lastst;

  CartoonInfoViewHolder(CartoonInfoAndCatalogActivity activity, View view) {
    super(view);
    this.activity = activity;
    // Runs after super(view) because it looks ids up inside the row's root; the three unannotated
    // fields stay null until the lookups below.
    ViewInjector.injectViews(this, view);

    this.adView = ((AdView)view.findViewById(R.id.adView));
    this.adContainer = ((RelativeLayout)view.findViewById(R.id.rlAdContainer));
    this.divider = view.findViewById(R.id.invite_divider);
  }
}
