package com.garriren.vvdcomic.ui;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
  final InfoAndCatalogAdapter owner;

  FavoriteClickListener(InfoAndCatalogAdapter infoAndCatalogAdapter) {
    this.owner = infoAndCatalogAdapter;
  }

  /**
   * Delegates the favorite action to the activity.
   */
  @Override
  public final void onClick(View view) {
    CartoonInfoAndCatalogActivity.access$2400(this.owner.activity);
  }
}
