/*
 * Click handler that calls initViews on the activity held by its InfoAndCatalogAdapter, the same
 * call RefreshClickListener makes.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  RetryClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  @Override
  public final void onClick(View view) {
    this.owner.activity.initViews();
  }
}
