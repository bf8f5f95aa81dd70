package com.garriren.vvdcomic.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  ShareClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Delegates the share action to the activity.
   */
  @Override
  public final void onClick(View view) {
    CartoonInfoAndCatalogActivity.access$2600(this.owner.activity);
  }
}
