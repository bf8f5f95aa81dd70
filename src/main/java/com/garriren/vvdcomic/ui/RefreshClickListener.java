/*
 * Click handler that makes the owning adapter's activity run initViews again; it keeps only that
 * adapter.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  RefreshClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  @Override
  public final void onClick(View view) {
    this.owner.activity.initViews();
  }
}
